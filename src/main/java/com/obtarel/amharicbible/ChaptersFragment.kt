package com.obtarel.amharicbible

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.bible.BibleHelper
import app.bible.SearchResultsAdapter
import app.verses.loadChapterList
import callbacks.ClickCallback
import kotlinx.coroutines.launch
import model.BookmarkItem
import viewmodel.BibleViewModel

/** The chapters of the book given as bookNumber; a chapter opens the reading screen there. */
class ChaptersFragment : Fragment(R.layout.fragment_list) {
    val viewModel by activityViewModels<BibleViewModel> { BibleViewModel.factory(this) }
    /**
     * Read afresh on each use. It throws if the fragment has no arguments, and a missing key gives
     * 0.
     */
    val bookNumber get() = requireArguments().getInt("bookNumber")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passes the book number, the tapped row's chapter and the book's Amharic name to the
        // reading screen.
        val adapter = SearchResultsAdapter(ClickCallback { item ->
            findNavController().navigate(R.id.versesFragment, bundleOf(
                VersesFragment.bookNameKey to bookNumber,
                VersesFragment.chapterKey to (item as BookmarkItem).chapter,
                VersesFragment.realNameKey to BibleHelper.getAmharicBookName(bookNumber)
            ))
        }, 0.toByte())
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { loadChapterList(this@ChaptersFragment, adapter) }
    }
}
