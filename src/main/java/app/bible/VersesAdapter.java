/*
 * Binds a list of BookmarkItem verses to rows and sets their look from static settings in
 * BibleHelper. Those settings choose which of the two text views are visible, plus the text size
 * and typeface. Selected positions get a gray background. The title view shows an optional
 * heading, the verse number and the HTML text, with bracketed parts coloured red and the brackets
 * removed. The plain view shows the verse number and the translation.
 */
package app.bible;

import model.BookmarkItem;
import kotlin.Pair;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.regex.Pattern;

public final class VersesAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * BookmarkItem rows in display order, shared with VerseViewHolder, which reads the clicked
     * item by position.
     */
    public final List verses;
    public final VerseClickListener clickListener;
    /**
     * Shared with each VerseViewHolder, which toggles entries here on click.
     */
    public final SparseBooleanArray selectedItems;

    @Override
    public int getItemCount() {
        return this.verses.size();
    }

    public VersesAdapter(Context context, List verses, VerseClickListener itemClickListener, SparseBooleanArray selectedItems) {
        super();
        this.context = context;
        this.verses = verses;
        this.clickListener = itemClickListener;
        this.selectedItems = selectedItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492934, parent, false);
        return new VerseViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VerseViewHolder holder = (VerseViewHolder) viewHolder;
        // Read as a display mode, not a size, as the branches below show.
        int screen_type = BibleHelper.fontSize;
        TextView textView_title = holder.textView_title;
        TextView textView = holder.textView;
        // Mode 1 hides the plain text view, mode 2 hides the title view, any other value shows
        // both; the other view is shown again, as a reused holder may have it hidden.
        if (screen_type != 1) {
            if (screen_type != 2) {
                textView.setVisibility(View.VISIBLE);
                textView_title.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView_title.setVisibility(View.GONE);
            }
        } else {
            textView_title.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }

        List list = this.verses;
        // The translation's HTML is turned into a plain string by the concatenation, so tags are
        // removed but no styling survives.
        textView.setText(((BookmarkItem) list.get(position)).verse + ". " + Html.fromHtml(((BookmarkItem) list.get(position)).translation));

        View itemView = holder.itemView;
        // Positions never set read as false, so unselected rows get the resource colour.
        itemView.setSelected(this.selectedItems.get(position));
        View itemView2 = holder.itemView;
        int color;
        if (itemView2.isSelected()) {
            color = Color.GRAY;
        } else {
            color = ContextCompat.getColor(this.context, 2131100711);
        }

        itemView2.setBackgroundColor(color);
        // Applied on every bind so that a change in the shared size or typeface shows once rows
        // are rebound.
        textView_title.setTextSize(BibleHelper.textSize);
        textView_title.setTypeface(BibleHelper.typeface);
        textView.setTextSize(BibleHelper.textSize);
        textView.setTypeface(BibleHelper.typeface);
        String str = ((BookmarkItem) list.get(position)).title;
        String str2 = ((BookmarkItem) list.get(position)).text;
        int verse = ((BookmarkItem) list.get(position)).verse;
        StringBuilder sb2;
        // A title shorter than two characters counts as no heading; otherwise the heading is
        // followed by a blank line before the verse.
        if (str.length() < 2) {
            sb2 = new StringBuilder();
        } else {
            sb2 = new StringBuilder();
            sb2.append(str);
            sb2.append("\n\n");
        }

        String contents = sb2.append(verse).append(". ").append(Html.fromHtml(str2)).toString();

        // Bracketed ranges, counted in positions of the text with the brackets removed
        Stack stack3 = new Stack<>();
        List<Pair> ranges = new ArrayList<>();
        // Counts only characters that are not brackets, so positions match the string left after
        // the brackets are removed. For "ab[cd]e", '[' is met at 2 and ']' at 4, giving range
        // (2,4), which covers "cd" in "abcde".
        int textIndex = 0;
        for (int i = 0; i < contents.length(); i++) {
            char c = contents.charAt(i);
            Pair pair;
            if (c == '[') {
                pair = new Pair(Integer.valueOf(textIndex), Integer.valueOf(textIndex));
            } else {
                if (c != ']') {
                    textIndex++;
                    continue;
                }
                // A closing bracket with no open range is ignored, and, like every bracket, it is
                // not counted.
                if (stack3.isEmpty()) {
                    continue;
                }
                Object start = ((Pair) stack3.pop()).getFirst();
                ranges.add(new Pair(start, Integer.valueOf(textIndex)));
                continue;
            }
            // An opening bracket pushes a range with equal start and end; its closing bracket pops
            // it and keeps the finished range, so unmatched openings mark nothing.
            stack3.push(pair);
        }

        Pattern pattern = Pattern.compile("[\\[\\]]");
        // Removes every bracket so the text lines up with the positions recorded above.
        String htmlText = pattern.matcher(contents).replaceAll("");

        SpannableString spannableString = new SpannableString(htmlText);
        for (Pair pair : ranges) {
            // INCLUSIVE_INCLUSIVE lets the colour spread to text inserted at either end of the
            // range.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), ((Number) pair.getFirst()).intValue(), ((Number) pair.getSecond()).intValue(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        Locale locale = Locale.getDefault();
        String lowerContents = contents.toLowerCase(locale);
        Locale locale1 = Locale.getDefault();
        String lowerTitle = str.toLowerCase(locale1);
        // An empty heading matches at 0 and gives a zero-length span.
        int start2 = lowerContents.indexOf(lowerTitle);
        if (start2 != -1) {
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start2, str.length() + start2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Only the title view gets the coloured text; the plain view keeps its unstyled string.
        textView_title.setText(spannableString);

    }
}
