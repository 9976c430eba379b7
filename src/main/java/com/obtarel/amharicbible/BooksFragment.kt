package com.obtarel.amharicbible

import actions.ItemAction
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.bible.SearchResultsAdapter
import app.verses.loadNewTestament
import app.verses.loadOldTestament
import kotlinx.coroutines.launch
import model.BookmarkItem
import viewmodel.BibleViewModel

/** The books of the Old and the New Testament; a book opens its chapters. */
class BooksFragment : Fragment(R.layout.fragment_books) {
    val viewModel by activityViewModels<BibleViewModel> { BibleViewModel.factory(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both lists share this action, so their rows must be BookmarkItem or the cast throws.
        val openBook = ItemAction { item ->
            findNavController().navigate(R.id.chaptersFragment, bundleOf("bookNumber" to (item as BookmarkItem).book))
        }
        val oldTestament = SearchResultsAdapter(openBook)
        val newTestament = SearchResultsAdapter(openBook)
        view.findViewById<RecyclerView>(R.id.old_testament).adapter = oldTestament
        view.findViewById<RecyclerView>(R.id.new_testament).adapter = newTestament
        // Two launches, so each testament fills as soon as its own query answers.
        viewLifecycleOwner.lifecycleScope.launch { loadOldTestament(this@BooksFragment, oldTestament) }
        viewLifecycleOwner.lifecycleScope.launch { loadNewTestament(this@BooksFragment, newTestament) }
    }
}
