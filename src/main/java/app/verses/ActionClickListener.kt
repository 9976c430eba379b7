/*
 * Routes clicks from several screens through one listener: the kind picks a branch, which casts
 * target and payload to the types that branch expects and acts on them. Kind 0 saves a verse and
 * resets the verses screen, kind 1 opens a confirmation dialog whose yes button hands off to
 * DialogClickListener, kinds 2 to 7 pass the clicked row's item to the adapter's click callback,
 * and any other kind runs a wrapped listener and then closes a snackbar. If a kind is paired with
 * the wrong target or payload, the ClassCastException is thrown only when the click happens.
 */
package app.verses

import android.view.View
import android.widget.Toast
import android.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.obtarel.amharicbible.Quiz.ScoreFragment
import com.obtarel.amharicbible.VersesFragment
import com.google.android.material.snackbar.Snackbar
import app.bible.BookViewHolder
import app.bible.ChapterNumberViewHolder
import app.bible.HeaderViewHolder
import app.bible.HighlightViewHolder
import app.bible.SearchResultViewHolder
import app.bible.SearchResultsAdapter
import app.bible.TranslationViewHolder
import java.time.LocalDate
import model.BookmarkItem

// Shared click listener; kind selects which screen's action runs.
class ActionClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as VersesFragment
                val item = payload as BookmarkItem
                // Stores fragment.realName as the book name and today's date as translation,
                // both taken at click time.
                fragment.viewModel.saveVerse(
                    item.chapter,
                    item.verse,
                    fragment.realName,
                    item.text,
                    LocalDate.now().toString()
                )
                Toast.makeText(
                    fragment.context,
                    2131951649,
                    Toast.LENGTH_SHORT
                ).show()
                // resetView runs after the save call and the toast, so the screen is reset only
                // once the save has been requested.
                fragment.resetView()
            }
            1 -> {
                val fragment = target as ScoreFragment
                val btnNo = payload as AppCompatButton

                // A new dialog is built from the fragment's context on each click.
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setTitle(fragment.getText(2131951723))
                builder.setMessage(2131951724)
                // Kind 3 falls into the else branch of DialogClickListener, which expects the button
                // as target and the fragment as payload, in that order.
                builder.setPositiveButton(
                    2131951878,
                    DialogClickListener(
                        3,
                        btnNo,
                        fragment
                    )
                )
                // The no button only closes the dialog and leaves the score screen as it was.
                builder.setNegativeButton(2131951864) { dialog, _ -> dialog.dismiss() }
                val dialog = builder.create()
                // Because the dialog is not cancelable, back or an outside touch cannot close it,
                // so the user has to pick yes or no.
                dialog.setCancelable(false)
                dialog.show()
            }
            2 -> {
                val vh = target as SearchResultViewHolder
                val adapter = payload as SearchResultsAdapter
                // Kinds 2 to 7 differ only in the view holder type they cast to. Each looks up the
                // item by the holder's position at click time, so the item matches the row the
                // holder shows now rather than the row it showed when it was bound.
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            3 -> {
                val vh = target as BookViewHolder
                val adapter = payload as SearchResultsAdapter
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            4 -> {
                val vh = target as ChapterNumberViewHolder
                val adapter = payload as SearchResultsAdapter
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            5 -> {
                val vh = target as HeaderViewHolder
                val adapter = payload as SearchResultsAdapter
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            6 -> {
                val vh = target as HighlightViewHolder
                val adapter = payload as SearchResultsAdapter
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            7 -> {
                val vh = target as TranslationViewHolder
                val adapter = payload as SearchResultsAdapter
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            else -> {
                val snackbar = target as Snackbar
                val originalListener = payload as View.OnClickListener
                // The wrapped listener receives the same view that was clicked, and the snackbar
                // is dismissed only after that listener returns.
                originalListener.onClick(view)
                snackbar.dismiss()
            }
        }
    }
}
