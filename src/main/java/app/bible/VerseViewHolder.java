/*
 * Holds one verse row and handles clicks on it, turning the row's selection on or off in the
 * adapter's shared SparseBooleanArray. Each click also adds or removes a "verse. text" line in the
 * shared static lists and text buffer in BibleHelper, and shows or hides the fragment's bottom
 * bar. It then attaches new listeners to that bar's four buttons, built from the clicked verse and
 * the current buffer.
 */
package app.bible;

import model.BookmarkItem;
import common.FragmentClickAction;
import app.verses.ActionClickListener;
import common.SelectionClickAction;
import databinding.FragmentVersesBinding;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtarel.amharicbible.VersesFragment;

import java.util.ArrayList;

public final class VerseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Both text views are found by id in the row layout and are later filled by VersesAdapter.
     */
    public final TextView textView_title;
    public final TextView textView;
    public final VersesAdapter adapter;

    public VerseViewHolder(VersesAdapter versesAdapter, View view) {
        super(view);
        this.adapter = versesAdapter;
        this.textView_title = view.findViewById(2131296531);
        this.textView = view.findViewById(2131296609);
        // The holder is its own click listener, so onClick sees the adapter position of the
        // clicked row.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = this.getAdapterPosition();
        // Skips clicks that arrive while the row has no position, such as during removal or layout
        // changes.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            VersesAdapter versesAdapter = this.adapter;
            // Selection is keyed by adapter position: a set key is deleted, an absent one is added
            // as true.
            if (versesAdapter.selectedItems.get(adapterPosition, false)) {
                versesAdapter.selectedItems.delete(adapterPosition);
            } else {
                versesAdapter.selectedItems.put(adapterPosition, true);
            }
            // Rebinding this row picks up the new selected state and its background colour.
            versesAdapter.notifyItemChanged(adapterPosition);
            BookmarkItem item = (BookmarkItem) versesAdapter.verses.get(adapterPosition);
            // The adapter's click listener must be a VersesFragment; its binding and selection set
            // are used below.
            VersesFragment versesFragment = (VersesFragment) versesAdapter.clickListener;
            FragmentVersesBinding binding = versesFragment.getBinding();
            binding.bottomLayout.setVisibility(versesFragment.selectedItems.size() > 0 ? View.VISIBLE : View.GONE);
            String contents = Html.fromHtml(item.text).toString();
            String header = Html.fromHtml(item.translation).toString();
            int verse = item.verse;
            // Verse 3 with text "In the beginning" gives "3. In the beginning\n", the exact line
            // used as list entry and buffer text.
            String bm = verse + ". " + contents + "\n";

            ArrayList<String> arrayList = BibleHelper.bookmarks;
            // Found before the buffer changes; only used on the removal path.
            int indexOf = BibleHelper.textBuffer.indexOf(bm);
            if (arrayList.contains(bm)) {
                arrayList.remove(bm);
                BibleHelper.highlights.remove(header);
                BibleHelper.notes.remove(Integer.valueOf(verse));
                if (arrayList.isEmpty()) {
                    binding.bottomLayout.setVisibility(View.GONE);
                }
                if (indexOf != -1) {
                    // Removes exactly the line's length from its first occurrence in the buffer.
                    BibleHelper.textBuffer.delete(indexOf, bm.length() + indexOf);
                }
            } else {
                arrayList.add(bm);
                BibleHelper.notes.add(Integer.valueOf(verse));
                BibleHelper.highlights.add(header);
                BibleHelper.textBuffer.append(bm);
                // The list was just added to, so this shows the bar.
                binding.bottomLayout.setVisibility(arrayList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            int chapter = item.chapter;
            // Listeners are replaced on every click so that they carry the clicked verse's chapter
            // and the shared buffer; codes 0 and 1 choose the two text actions.
            binding.textActionButton.setOnClickListener(new SelectionClickAction(versesFragment, chapter, BibleHelper.textBuffer, 0));
            binding.secondTextActionButton.setOnClickListener(new SelectionClickAction(versesFragment, chapter, BibleHelper.textBuffer, 1));
            binding.fragmentActionButton.setOnClickListener(new FragmentClickAction(versesFragment, 3));
            binding.verseActionButton.setOnClickListener(new ActionClickListener(0, versesFragment, item));
        }
    }
}
