package com.obtarel.amharicbible.Quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Where "No" on the score screen leads once confirmed. */
class AddAsAStrangerFragment : Fragment() {
    /**
     * Builds its only view in code instead of inflating a layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply { text = "Add as a stranger" }
}
