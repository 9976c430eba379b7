package com.obtarel.amharicbible

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.bible.BibleHelper

/**
 * Sets how the reading screen shows verses: the text size (BibleHelper.textSize) and which texts
 * show (BibleHelper.fontSize: 1 the Amharic text, 2 the translation, 3 both).
 */
class FontFragment : Fragment(R.layout.fragment_font) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RadioGroup>(R.id.textSize).setOnCheckedChangeListener { group, id ->
            BibleHelper.textSize = group.findViewById<RadioButton>(id).text.toString().toInt()
        }
        view.findViewById<RadioGroup>(R.id.texts).setOnCheckedChangeListener { group, id ->
            BibleHelper.fontSize = group.indexOfChild(group.findViewById(id)) + 1
        }
    }
}
