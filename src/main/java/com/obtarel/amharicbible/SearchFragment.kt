package com.obtarel.amharicbible

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bible.BibleHelper
import app.bible.SearchResultsAdapter
import app.verses.DialogClickListener
import app.verses.loadVerseSearch
import callbacks.ClickCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewmodel.BibleViewModel

/** Verses whose text holds the query, the query marked; a result can be saved to favourites. */
class SearchFragment : Fragment(R.layout.fragment_search) {
    val viewModel by activityViewModels<BibleViewModel> { BibleViewModel.factory(this) }
    var query = ""
    private var search: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SearchResultsAdapter(ClickCallback { item ->
            AlertDialog.Builder(requireContext())
                .setMessage("Save this verse to favourites?")
                .setPositiveButton("Save", DialogClickListener(1, this, item))
                .setNegativeButton("Cancel", null)
                .show()
        }, 0)
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        view.findViewById<EditText>(R.id.query).doAfterTextChanged { text ->
            query = text.toString()
            // Also kept in BibleHelper, which outlives this fragment.
            BibleHelper.lastQuery = query
            // The previous search is cancelled, so only the search for the latest text keeps
            // running.
            search?.cancel()
            search = viewLifecycleOwner.lifecycleScope.launch { loadVerseSearch(this@SearchFragment, adapter) }
        }
    }
}
