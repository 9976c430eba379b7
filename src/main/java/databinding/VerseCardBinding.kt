package databinding

import android.widget.TextView
import androidx.cardview.widget.CardView

/** The views of a verse card row (layouts 0x7f0c001f and 0x7f0c0091). */
class VerseCardBinding(
    @JvmField val root: CardView,
    @JvmField val bodyText: TextView,
    @JvmField val detailText: TextView,
    @JvmField val referenceText: TextView
)
