package databinding

import android.view.View
import android.widget.TextView

/** A row whose one bound view is its label. */
class TextRowBinding(@JvmField val label: TextView, @JvmField val root: View)
