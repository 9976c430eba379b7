package app.verses

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.R1_2
import com.obtarel.amharicbible.Quiz.ScoreFragment
import com.obtarel.amharicbible.VersesFragment
import com.google.android.material.snackbar.Snackbar
import app.bible.CardViewHolder
import app.bible.EntryViewHolder
import app.bible.ItemViewHolder
import app.bible.LineViewHolder
import app.bible.RowViewHolder
import app.bible.SearchResultsAdapter
import app.bible.TileViewHolder
import app.dates.DateProvider

// Shared click listener; kind selects which screen's action runs.
class ActionClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    /**
     * kind must match the runtime types of target and payload; a wrong pair throws
     * ClassCastException on click, not when the listener is built.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as VersesFragment
                val item = payload as VerseItem
                // Stores fragment.realName as the book name and a DateProvider timestamp as text,
                // both taken at click time.
                fragment.viewModel.saveVerse(
                    item.chapter,
                    item.verse,
                    fragment.realName,
                    item.text,
                    DateProvider.now().toString()
                )
                Toast.makeText(
                    fragment.context,
                    2131951649,
                    Toast.LENGTH_SHORT
                ).show()
                // Runs after the save request and toast, so the view resets even before the save
                // completes.
                fragment.resetView()
            }
            1 -> {
                val fragment = target as ScoreFragment
                val btnNo = payload as R1_2

                val builder = j.m_2(fragment.requireContext())
                builder.setTitle(fragment.getText(2131951723) as String)
                builder.setMessage(2131951724)
                // Kind 3 falls into the else branch of DialogClickListener, which expects the R1_2
                // as target and the fragment as payload, in that order.
                builder.setPositiveButton(
                    2131951878,
                    DialogClickListener(
                        3,
                        btnNo,
                        fragment
                    )
                )
                builder.setNegativeButton(2131951864) { dialog, _ -> dialog.dismiss() }
                val dialog = builder.create()
                // Back press and outside taps cannot close the dialog; only its two buttons can.
                dialog.setCancelable(false)
                dialog.show()
            }
            2 -> {
                val vh = target as EntryViewHolder
                val adapter = payload as SearchResultsAdapter
                // Position is read at click time rather than captured at bind, so the item follows
                // list changes made since binding. Kinds 2–7 differ only in the holder cast.
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            3 -> {
                val vh = target as RowViewHolder
                val adapter = payload as SearchResultsAdapter
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            4 -> {
                val vh = target as CardViewHolder
                val adapter = payload as SearchResultsAdapter
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            5 -> {
                val vh = target as ItemViewHolder
                val adapter = payload as SearchResultsAdapter
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            6 -> {
                val vh = target as TileViewHolder
                val adapter = payload as SearchResultsAdapter
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            7 -> {
                val vh = target as LineViewHolder
                val adapter = payload as SearchResultsAdapter
                val item = adapter.getItem(vh.getAdapterPosition())
                adapter.clickListener.invoke(item)
            }
            else -> {
                // Any kind outside 0–7, negative ones included, lands here, so a mistyped kind
                // fails on this cast.
                val snackbar = target as Snackbar
                val originalListener = payload as View.OnClickListener
                Snackbar.a(snackbar, originalListener, view)
            }
        }
    }
}
