package app.bible

import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import bindings.ChapterNumberBinding
import bindings.TranslationRowBinding
import databinding.TextRowBinding
import databinding.VerseCardBinding

// The row holders of SearchResultsAdapter, one for each of its row kinds.

/** Kind 0: a saved verse card. */
class SearchResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The binding is lateinit, so reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VerseCardBinding
}

/** Kind 1: a book of a testament. */
class BookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: TextRowBinding
}

/** Kind 2: a chapter of a book. */
class ChapterNumberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: ChapterNumberBinding
}

/** Kind 3: a book's title in the all-books list. */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Uses the same binding type as BookViewHolder, so only the holder kind tells the two rows
     * apart.
     */
    lateinit var binding: TextRowBinding
}

/** Kind 4: a search result, the query marked. */
class HighlightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Uses the same binding type as SearchResultViewHolder; only the kind says the query is
     * marked.
     */
    lateinit var binding: VerseCardBinding
}

/** Kind 5: the verse of the day with its translation. */
class TranslationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: TranslationRowBinding
}

/** One page of the reading screen: the list of a chapter's verses (layout 0x7f0c0045). */
class ChapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** The verses query that fills the page, replaced when the page is bound again. */
    @JvmField var verses: LiveData<*>? = null
}
