/*
 * Feeds each chapter list for the fragment's book into the adapter; bookNumber is read once, when
 * the function is called.
 */
package app.verses

import com.obtarel.amharicbible.ChaptersFragment
import app.bible.SearchResultsAdapter

suspend fun loadChapterList(fragment: ChaptersFragment, adapter: SearchResultsAdapter) {
    val viewModel = fragment.viewModel
    val bookNumber = fragment.bookNumber
    viewModel.getChapters(bookNumber)
        .collect { adapter.submitList(it) }
}
