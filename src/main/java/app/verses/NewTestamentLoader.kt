/*
 * Submits each emitted New Testament book list to the adapter, suspending while it collects.
 */
package app.verses

import com.obtarel.amharicbible.BooksFragment
import app.bible.SearchResultsAdapter

suspend fun loadNewTestament(fragment: BooksFragment, adapter: SearchResultsAdapter) {
    fragment.viewModel.getNewTestamentBooks()
        .collect { adapter.submitList(it) }
}
