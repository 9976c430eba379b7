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

/**
 * One verse row; clicking toggles its selection and keeps the shared bookmark lists and the
 * fragment's action buttons in step.
 */
public final class VerseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView textView_title;
    public final TextView textView;
    public final VersesAdapter adapter;

    public VerseViewHolder(VersesAdapter versesAdapter, View view) {
        super(view);
        this.adapter = versesAdapter;
        View findViewById = view.findViewById(2131296531);
        this.textView_title = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131296609);
        this.textView = (TextView) findViewById2;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = this.getAdapterPosition();
        // -1 means the holder is no longer bound to a position, for example during removal, so the
        // click is ignored.
        if (adapterPosition != -1) {
            VersesAdapter versesAdapter = this.adapter;
            if (versesAdapter.selectedItems.get(adapterPosition, false)) {
                versesAdapter.selectedItems.delete(adapterPosition);
            } else {
                versesAdapter.selectedItems.put(adapterPosition, true);
            }
            versesAdapter.notifyItemChanged(adapterPosition);
            BookmarkItem episode = (BookmarkItem) versesAdapter.verses.get(adapterPosition);
            // Assumes the adapter's listener is a VersesFragment; any other listener fails this
            // cast.
            VersesFragment versesFragment = (VersesFragment) versesAdapter.clickListener;
            FragmentVersesBinding binding = versesFragment.getBinding();
            View view2 = binding.bottomLayout;
            int i2 = 8;
            if (versesFragment.selectedItems.size() > 0) {
                i2 = 0;
            }
            view2.setVisibility(i2);
            String contents = Html.fromHtml(episode.text).toString();
            String header = Html.fromHtml(episode.translation).toString();
            int verse = episode.verse;
            // Bookmark entries are keyed by this exact "verse. text\n" string, for example "16.
            // For God so loved...\n", so the same text must be built when adding and removing.
            String bm = verse + ". " + contents + "\n";

            ArrayList<String> arrayList = BibleHelper.bookmarks;
            int indexOf = BibleHelper.textBuffer.indexOf(bm);
            // Membership toggles: an existing entry is removed from every shared list and from the
            // text buffer, otherwise it is added to all of them, so these collections must change
            // together.
            if (arrayList.contains(bm)) {
                arrayList.remove(bm);
                BibleHelper.highlights.remove(header);
                BibleHelper.notes.remove(Integer.valueOf(verse));
                if (arrayList.isEmpty()) {
                    FragmentVersesBinding binding2 = versesFragment.getBinding();
                    binding2.bottomLayout.setVisibility(8);
                }
                if (indexOf != -1) {
                    // Removes only the first matching occurrence; an index of -1 means the buffer
                    // did not contain it and is left alone.
                    BibleHelper.textBuffer.delete(indexOf, bm.length() + indexOf);
                }
            } else {
                arrayList.add(bm);
                BibleHelper.notes.add(Integer.valueOf(verse));
                BibleHelper.highlights.add(header);
                BibleHelper.textBuffer.append(bm);
                FragmentVersesBinding binding3 = versesFragment.getBinding();
                binding3.bottomLayout.setVisibility(arrayList.isEmpty() ? 8 : 0);
            }

            // The chapter of the clicked verse is what the text action listeners receive.
            int currentBook = episode.chapter;
            FragmentVersesBinding binding4 = versesFragment.getBinding();
            // The listeners are rebuilt on every click so they see the current chapter; the buffer
            // itself is shared by reference.
            SelectionClickAction textListener = new SelectionClickAction(versesFragment, currentBook, BibleHelper.textBuffer, 0);
            binding4.textActionButton.setOnClickListener(textListener);

            FragmentVersesBinding binding5 = versesFragment.getBinding();
            SelectionClickAction secondTextListener = new SelectionClickAction(versesFragment, currentBook, BibleHelper.textBuffer, 1);
            binding5.secondTextActionButton.setOnClickListener(secondTextListener);

            FragmentVersesBinding binding6 = versesFragment.getBinding();
            FragmentClickAction fragmentListener = new FragmentClickAction(versesFragment, 3);
            binding6.fragmentActionButton.setOnClickListener(fragmentListener);

            FragmentVersesBinding binding7 = versesFragment.getBinding();
            ActionClickListener verseListener = new ActionClickListener(0, versesFragment, episode);
            binding7.verseActionButton.setOnClickListener(verseListener);
        }
    }
}
