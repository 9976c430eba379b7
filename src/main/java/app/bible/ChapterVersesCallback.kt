package app.bible

import androidx.recyclerview.widget.RecyclerView

/** Fills a chapter's page with its verses each time the chapter's query answers. */
class ChapterVersesCallback(
    val adapter: ChaptersAdapter,
    val holder: ChapterViewHolder,
    val chapter: Int
) : (List<*>) -> Unit {
    /**
     * Builds a new adapter on every emission and shares the pager adapter's selectedItems across
     * pages.
     */
    override fun invoke(verses: List<*>) {
        (holder.itemView as RecyclerView).adapter =
            VersesAdapter(adapter.context, verses, adapter.clickListener, adapter.selectedItems)
    }
}
