package com.obtarel.amharicbible

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bible.SearchResultsAdapter
import app.verses.DialogClickListener
import app.verses.loadBookmarks
import callbacks.ClickCallback
import kotlinx.coroutines.launch
import viewmodel.BibleViewModel

/** The saved verses; a tapped one can be deleted. */
class BookmarkFragment : Fragment(R.layout.fragment_list) {
    val viewModel by activityViewModels<BibleViewModel> { BibleViewModel.factory(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A verse is deleted only on Delete; Cancel just closes the dialog.
        val adapter = SearchResultsAdapter(ClickCallback { item ->
            AlertDialog.Builder(requireContext())
                .setMessage("Delete this verse from favourites?")
                .setPositiveButton("Delete", DialogClickListener(0, this, item))
                .setNegativeButton("Cancel", null)
                .show()
        })
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        // Runs in the view's lifecycle scope, so it ends with the view rather than the fragment.
        viewLifecycleOwner.lifecycleScope.launch { loadBookmarks(this@BookmarkFragment, adapter) }
    }
}
