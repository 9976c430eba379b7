package com.obtarel.amharicbible.Quiz

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import app.verses.ActionClickListener
import app.verses.DialogClickListener
import com.obtarel.amharicbible.R

/** The quiz score: "No" asks whether to go on as a stranger; asks for a rating until given. */
class ScoreFragment : Fragment(R.layout.fragment_score) {
    val rateAppIntent
        get() = Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.example.amharicbible".toUri())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btnNo = view.findViewById<AppCompatButton>(R.id.btnNo)
        btnNo.setOnClickListener(ActionClickListener(1, this, btnNo))
        // This is a preferences file of its own, not the default one that SettingsFragment uses.
        val rateApp = requireActivity().getSharedPreferences("com.obtarel.zulubible", Context.MODE_PRIVATE)
        // An unset flag counts as true. Later stores nothing, so the prompt returns each time this
        // view is created.
        if (rateApp.getBoolean("rateApp", true)) {
            AlertDialog.Builder(requireContext())
                .setIcon(R.drawable.ic_heart)
                .setMessage("Do you love this app? Please rate it.")
                .setPositiveButton("Rate", DialogClickListener(2, this, rateApp))
                .setNegativeButton("Later", null)
                .show()
        }
    }
}
