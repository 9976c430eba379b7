package com.obtarel.amharicbible

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.bible.SearchResultsAdapter
import app.verses.loadAllVerses
import callbacks.ClickCallback
import kotlinx.coroutines.launch
import model.HeaderItem
import viewmodel.BibleViewModel

/** Every book in one list by its Amharic name; a book opens its chapters. */
class AllBooksFragment : Fragment(R.layout.fragment_list) {
    val viewModel by activityViewModels<BibleViewModel> { BibleViewModel.factory(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rows here carry HeaderItem, and its key is the book number passed on as bookNumber.
        val adapter = SearchResultsAdapter(ClickCallback { item ->
            findNavController().navigate(R.id.chaptersFragment, bundleOf("bookNumber" to (item as HeaderItem).key))
        }, ' ')
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        // Runs in the view's lifecycle scope, so the load stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { loadAllVerses(this@AllBooksFragment, adapter) }
    }
}
