package common

import android.speech.tts.TextToSpeech
import android.view.View
import app.bible.BibleHelper
import com.obtarel.amharicbible.VersesFragment

/** Kind 3 reads the selected verses aloud with the fragment's TextToSpeech. */
class FragmentClickAction(val fragment: VersesFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // QUEUE_FLUSH drops anything still being spoken; the text is whatever textBuffer holds at
        // the tap.
        fragment.tts.speak(BibleHelper.textBuffer.toString(), TextToSpeech.QUEUE_FLUSH, null, null)
    }
}
