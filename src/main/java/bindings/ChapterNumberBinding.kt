package bindings

import android.view.View

/** The chapter row's views, set by the adapter once it has found them. */
class ChapterNumberBinding(flags: Int) {
    /**
     * Both stay null until the adapter sets them.
     */
    @JvmField var labelView: View? = null
    @JvmField var numberView: View? = null
}
