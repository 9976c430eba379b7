/*
 * Submits each emitted Old Testament book list to the adapter, suspending while it collects.
 */
package app.verses

import com.obtarel.amharicbible.BooksFragment
import app.bible.SearchResultsAdapter

suspend fun loadOldTestament(fragment: BooksFragment, adapter: SearchResultsAdapter) {
    fragment.viewModel.getOldTestamentBooks()
        .collect { adapter.submitList(it) }
}
