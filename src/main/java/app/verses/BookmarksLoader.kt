/*
 * Submits each emitted bookmark list to the adapter, suspending while the flow keeps emitting.
 */
package app.verses

import com.obtarel.amharicbible.BookmarkFragment
import app.bible.SearchResultsAdapter

suspend fun loadBookmarks(fragment: BookmarkFragment, adapter: SearchResultsAdapter) {
    fragment.viewModel.getBookmarkList()
        .collect { adapter.submitList(it) }
}
