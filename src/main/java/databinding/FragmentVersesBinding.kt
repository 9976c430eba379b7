package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obtarel.amharicbible.R

/** The views of the reading screen that VersesFragment and VerseViewHolder use. */
class FragmentVersesBinding(@JvmField val root: View) {
    /**
     * Each view is found once here; a missing id throws NullPointerException when the binding is
     * built.
     */
    @JvmField val chapterTitle: TextView = root.findViewById(R.id.chapterTitle)
    @JvmField val button: View = root.findViewById(R.id.button)
    @JvmField val nextButton: View = root.findViewById(R.id.nextButton)
    @JvmField val linearLayout: View = root.findViewById(R.id.linearLayout)
    @JvmField val bottomLayout: View = root.findViewById(R.id.bottomLayout)
    @JvmField val textActionButton: View = root.findViewById(R.id.textActionButton)
    @JvmField val secondTextActionButton: View = root.findViewById(R.id.secondTextActionButton)
    @JvmField val fragmentActionButton: View = root.findViewById(R.id.fragmentActionButton)
    @JvmField val verseActionButton: View = root.findViewById(R.id.verseActionButton)

    companion object {
        // Has the same call shape as a generated binding's inflate; attachToParent goes straight
        // to the inflater.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentVersesBinding(inflater.inflate(R.layout.fragment_verses, parent, attachToParent))
    }
}
