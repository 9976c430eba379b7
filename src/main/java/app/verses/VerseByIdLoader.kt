/*
 * Submits each list emitted for the given verse id to the adapter, suspending while it collects.
 */
package app.verses

import com.obtarel.amharicbible.WelcomeFragment
import app.bible.SearchResultsAdapter

suspend fun loadVerseById(fragment: WelcomeFragment, verseId: Int, adapter: SearchResultsAdapter) {
    fragment.viewModel.getVerseById(verseId)
        .collect { adapter.submitList(it) }
}
