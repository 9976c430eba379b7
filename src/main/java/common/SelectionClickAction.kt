package common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.obtarel.amharicbible.VersesFragment

/** The selected verses with their book and chapter: kind 0 copies them, kind 1 shares them as text. */
class SelectionClickAction(
    val fragment: VersesFragment,
    val chapter: Int,
    val buffer: StringBuilder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The buffer is read at the tap: book "ዘፍጥረት" and chapter 1 give "ዘፍጥረት 1", a newline,
        // then the verses.
        val text = fragment.realName + " " + chapter + "\n" + buffer
        val context = fragment.requireContext()
        // Any kind other than 0 shares.
        if (kind == 0) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The book's name serves as the clip's label.
            clipboard.setPrimaryClip(ClipData.newPlainText(fragment.realName, text))
        } else {
            val sendIntent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain")
            context.startActivity(Intent.createChooser(sendIntent, null))
        }
    }
}
