/*
 * Feeds search results for the fragment's query into the adapter; the query is read once, so a new
 * search needs a new call.
 */
package app.verses

import com.obtarel.amharicbible.SearchFragment
import app.bible.SearchResultsAdapter

suspend fun loadVerseSearch(fragment: SearchFragment, adapter: SearchResultsAdapter) {
    val viewModel = fragment.viewModel
    val searchQuery = fragment.query
    viewModel.searchVerses(searchQuery)
        .collect { adapter.submitList(it) }
}
