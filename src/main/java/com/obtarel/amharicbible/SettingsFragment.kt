package com.obtarel.amharicbible

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment

/** The "enableSound" switch that BibleHelper.playSound reads; on until turned off. */
class SettingsFragment : Fragment(R.layout.fragment_settings) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        view.findViewById<SwitchCompat>(R.id.enableSound).run {
            // Defaults to true when the key was never written.
            isChecked = preferences.getBoolean("enableSound", true)
            // apply writes in the background, but readers see the new value at once.
            setOnCheckedChangeListener { _, checked -> preferences.edit().putBoolean("enableSound", checked).apply() }
        }
    }
}
