package com.obtarel.amharicbible

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bible.SearchResultsAdapter
import app.verses.loadVerseById
import kotlinx.coroutines.launch
import viewmodel.BibleViewModel
import java.time.LocalDate

/** The start screen: the verse of the day, one of the first ten verses in turn. */
class WelcomeFragment : Fragment(R.layout.fragment_list) {
    val viewModel by activityViewModels<BibleViewModel> { BibleViewModel.factory(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SearchResultsAdapter()
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        // Ranges from 1 to 10 and changes daily: day 45 gives 45 % 10 + 1 = 6, and day 50 gives 1.
        val verseId = LocalDate.now().dayOfYear % 10 + 1
        viewLifecycleOwner.lifecycleScope.launch { loadVerseById(this@WelcomeFragment, verseId, adapter) }
    }
}
