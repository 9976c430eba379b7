/*
 * Submits each verse list the view model emits to the adapter, suspending until collection ends or
 * is cancelled.
 */
package app.verses

import com.obtarel.amharicbible.AllBooksFragment
import app.bible.SearchResultsAdapter

suspend fun loadAllVerses(fragment: AllBooksFragment, adapter: SearchResultsAdapter) {
    fragment.viewModel.getAllVerses()
        .collect { adapter.submitList(it) }
}
