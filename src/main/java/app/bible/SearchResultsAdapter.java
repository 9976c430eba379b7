/*
 * Drives six kinds of list rows through one ListAdapter class, and the constructor overload used
 * fixes the kind. Each overload sets the mode in viewType, a matching shared DiffUtil callback and
 * a click action. onCreateViewHolder inflates that mode's layout, checks that its required child
 * views exist and wraps them in a binding and holder. It also hands each holder an
 * ActionClickListener carrying a mode-specific code. onBindViewHolder casts getItem to that mode's
 * item type and fills the binding's text views.
 */
package app.bible;

import actions.ItemAction;
import bindings.ChapterNumberBinding;
import bindings.TranslationRowBinding;
import callbacks.ClickCallback;
import model.BookmarkItem;
import model.ChapterItem;
import common.DefaultItemAction;
import model.HeaderItem;
import app.verses.ActionClickListener;
import databinding.TextRowBinding;
import databinding.VerseCardBinding;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.Locale;

public final class SearchResultsAdapter extends ListAdapter {
    /**
     * Fixed for the life of the adapter and read by both create and bind; RecyclerView's per-item
     * viewType argument is never consulted, so every row of one adapter uses the same layout.
     */
    public final int viewType;

    /**
     * Mode 5 (translation rows), which create and bind reach through their final else/default
     * branches, with DefaultItemAction as the click action.
     */
    public SearchResultsAdapter() {
        super(verseCallback);
        this.viewType = 5;
        this.clickListener = DefaultItemAction.INSTANCE;
    }

    /**
     * Mode 0, verse search result cards built from ChapterItem.
     */
    public SearchResultsAdapter(ClickCallback l) {
        super(cardCallback);
        this.viewType = 0;
        this.clickListener = l;
    }

    /**
     * Mode 1, book rows built from BookmarkItem.
     */
    public SearchResultsAdapter(ItemAction l) {
        super(headerCallback);
        this.viewType = 1;
        this.clickListener = l;
    }

    /**
     * The byte, char and int overloads differ only in the type of their second argument, which
     * picks modes 2, 3 and 4 respectively.
     */
    public SearchResultsAdapter(ClickCallback l1, byte b) {
        super(numberCallback);
        this.viewType = 2;
        this.clickListener = l1;
    }

    public SearchResultsAdapter(ClickCallback l1, char c) {
        super(titleCallback);
        this.viewType = 3;
        this.clickListener = l1;
    }

    public SearchResultsAdapter(ClickCallback l1, int i) {
        super(highlightCallback);
        this.viewType = 4;
        this.clickListener = l1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Holds the resource id of the first required child found missing; every failed check
        // falls through to the throw at the end instead of returning.
        int id;
        if (this.viewType == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492895, viewGroup, false);
            // The root is cast before any checks, so the layout's root must be a CardView or this
            // fails with ClassCastException.
            CardView cardView = (CardView) inflate;
            ImageView imageView = ViewBindings.findChildViewById(inflate, 2131296592);
            if (imageView != null) {
                TextView textView = ViewBindings.findChildViewById(inflate, 2131296908);
                if (textView != null) {
                    TextView textView2 = ViewBindings.findChildViewById(inflate, 2131296909);
                    if (textView2 != null) {
                        TextView textView3 = ViewBindings.findChildViewById(inflate, 2131296910);
                        if (textView3 != null) {
                            // The image view is only required to exist; the binding keeps the root
                            // and the three text views.
                            VerseCardBinding cardBinding = new VerseCardBinding(cardView, textView, textView2, textView3);
                            SearchResultViewHolder resultHolder = new SearchResultViewHolder(cardView);
                            resultHolder.binding = cardBinding;
                            // Each mode passes a different code (2 to 7) with its holder and this
                            // adapter, so the listener can tell which row kind was clicked.
                            resultHolder.itemView.setOnClickListener(new ActionClickListener(2, resultHolder, this));
                            return resultHolder;
                        }
                        id = 2131296910;
                    } else {
                        id = 2131296909;
                    }
                } else {
                    id = 2131296908;
                }
            } else {
                id = 2131296592;
            }
        } else if (this.viewType == 1) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131492896, viewGroup, false);
            ImageView imageView2 = ViewBindings.findChildViewById(inflate2, 2131296581);
            if (imageView2 != null) {
                TextView textView4 = ViewBindings.findChildViewById(inflate2, 2131296696);
                if (textView4 != null) {
                    TextView textView5 = ViewBindings.findChildViewById(inflate2, 2131296879);
                    if (textView5 != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) inflate2;
                        // Only the third text view and the root go into the binding; the image and
                        // second text view are checked for presence only.
                        TextRowBinding rowBinding = new TextRowBinding(textView5, relativeLayout);
                        BookViewHolder bookHolder = new BookViewHolder(relativeLayout);
                        bookHolder.binding = rowBinding;
                        bookHolder.itemView.setOnClickListener(new ActionClickListener(3, bookHolder, this));
                        return bookHolder;
                    }
                    id = 2131296879;
                } else {
                    id = 2131296696;
                }
            } else {
                id = 2131296581;
            }
        } else if (this.viewType == 2) {
            View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(2131492900, viewGroup, false);
            TextView textView6 = ViewBindings.findChildViewById(inflate3, 2131296454);
            if (textView6 != null) {
                TextView textView7 = ViewBindings.findChildViewById(inflate3, 2131296703);
                if (textView7 != null) {
                    LinearLayout linearLayout = (LinearLayout) inflate3;
                    ChapterNumberBinding numberBinding = new ChapterNumberBinding(0);
                    numberBinding.labelView = textView6;
                    numberBinding.numberView = textView7;
                    // Row for mode 2, which shows a chapter number with a fixed label.
                    ChapterNumberViewHolder numberHolder = new ChapterNumberViewHolder(linearLayout);
                    numberHolder.binding = numberBinding;
                    numberHolder.itemView.setOnClickListener(new ActionClickListener(4, numberHolder, this));
                    return numberHolder;
                }
                id = 2131296703;
            } else {
                id = 2131296454;
            }
        } else if (this.viewType == 3) {
            View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(2131493003, viewGroup, false);
            // In mode 3 the inflated root is itself the TextView, used both as binding root and as
            // label; a null root throws with the message "rootView".
            if (inflate4 != null) {
                TextView textView8 = (TextView) inflate4;
                TextRowBinding headerBinding = new TextRowBinding(textView8, textView8);
                HeaderViewHolder headerHolder = new HeaderViewHolder(textView8);
                headerHolder.binding = headerBinding;
                headerHolder.itemView.setOnClickListener(new ActionClickListener(5, headerHolder, this));
                return headerHolder;
            }
            throw new NullPointerException("rootView");
        } else if (this.viewType == 4) {
            View inflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(2131493009, viewGroup, false);
            // Mode 4 uses a different layout but the same child ids and binding class as mode 0.
            CardView cardView2 = (CardView) inflate5;
            ImageView imageView3 = ViewBindings.findChildViewById(inflate5, 2131296592);
            if (imageView3 != null) {
                TextView textView9 = ViewBindings.findChildViewById(inflate5, 2131296908);
                if (textView9 != null) {
                    TextView textView10 = ViewBindings.findChildViewById(inflate5, 2131296909);
                    if (textView10 != null) {
                        TextView textView11 = ViewBindings.findChildViewById(inflate5, 2131296910);
                        if (textView11 != null) {
                            VerseCardBinding highlightBinding = new VerseCardBinding(cardView2, textView9, textView10, textView11);
                            HighlightViewHolder highlightHolder = new HighlightViewHolder(cardView2);
                            highlightHolder.binding = highlightBinding;
                            highlightHolder.itemView.setOnClickListener(new ActionClickListener(6, highlightHolder, this));
                            return highlightHolder;
                        }
                        id = 2131296910;
                    } else {
                        id = 2131296909;
                    }
                } else {
                    id = 2131296908;
                }
            } else {
                id = 2131296592;
            }
        } else {
            // Covers mode 5 and any other value of viewType.
            View inflate6 = LayoutInflater.from(viewGroup.getContext()).inflate(2131492917, viewGroup, false);
            TextView textView12 = ViewBindings.findChildViewById(inflate6, 2131296486);
            if (textView12 != null) {
                TextView textView13 = ViewBindings.findChildViewById(inflate6, 2131296916);
                if (textView13 != null) {
                    RelativeLayout relativeLayout2 = (RelativeLayout) inflate6;
                    TranslationRowBinding translationBinding = new TranslationRowBinding(relativeLayout2, textView12, textView13);
                    TranslationViewHolder translationHolder = new TranslationViewHolder(relativeLayout2);
                    translationHolder.binding = translationBinding;
                    translationHolder.itemView.setOnClickListener(new ActionClickListener(7, translationHolder, this));
                    return translationHolder;
                }
                id = 2131296916;
            } else {
                id = 2131296486;
            }
        }
        // Turns the missing id into its full resource name so the exception names the absent view.
        String resourceName = viewGroup.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Must match the branch taken in onCreateViewHolder, because each case casts the holder
        // and item to that mode's types.
        switch (this.viewType) {
            case 0:
                SearchResultViewHolder resultHolder = (SearchResultViewHolder) holder;
                Object obj = this.getItem(i);
                ChapterItem chapterItem = (ChapterItem) obj;
                VerseCardBinding cardBinding = resultHolder.binding;
                // The text is parsed as HTML, so markup in stored verses renders as styling rather
                // than tags.
                cardBinding.bodyText.setText(Html.fromHtml(chapterItem.text));
                String s2 = chapterItem.translation;
                cardBinding.detailText.setText(s2);
                // Reference is book, dash, chapter, colon, verse: book 1, chapter 3, verse 16
                // gives "1-3:16".
                StringBuilder sb = new StringBuilder();
                sb.append(chapterItem.book);
                sb.append('-');
                sb.append(chapterItem.chapter);
                sb.append(':');
                sb.append(chapterItem.verse);
                String string = sb.toString();
                cardBinding.referenceText.setText(string);
                return;
            case 1:
                BookViewHolder bookHolder = (BookViewHolder) holder;
                Object obj2 = this.getItem(i);
                BookmarkItem item = (BookmarkItem) obj2;
                // Label is the Amharic book name followed by the other name in parentheses, both
                // looked up from the same book number.
                bookHolder.binding.label.setText(BibleHelper.getAmharicBookName(item.book) + " (" + BibleHelper.getBookName(item.book) + ")");
                return;
            case 2:
                ChapterNumberViewHolder numberHolder = (ChapterNumberViewHolder) holder;
                Object obj3 = this.getItem(i);
                BookmarkItem item2 = (BookmarkItem) obj3;
                ChapterNumberBinding numberBinding = numberHolder.binding;
                ((TextView) numberBinding.numberView).setText(item2.chapter + ".");
                ((TextView) numberBinding.labelView).setText(2131951681);
                return;
            case 3:
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                Object obj4 = this.getItem(i);
                headerHolder.binding.label.setText(((HeaderItem) obj4).title);
                return;
            case 4:
                HighlightViewHolder highlightHolder = (HighlightViewHolder) holder;
                Object obj5 = this.getItem(i);
                BookmarkItem item3 = (BookmarkItem) obj5;
                VerseCardBinding highlightBinding = highlightHolder.binding;
                // Verse number goes in the detail view and "book name : chapter" in the reference
                // view.
                highlightBinding.detailText.setText(String.valueOf(item3.verse));
                highlightBinding.referenceText.setText(BibleHelper.getAmharicBookName(item3.book) + " : " + item3.chapter);
                // Markup is stripped to plain text first so that match offsets refer to the
                // characters shown.
                String html = Html.fromHtml(item3.text).toString();
                String lastQuery2 = BibleHelper.lastQuery;
                SpannableString spannable = new SpannableString(html);
                Locale locale = Locale.getDefault();
                String lowerCase = html.toLowerCase(locale);
                Locale locale2 = Locale.getDefault();
                String lowerCase2 = lastQuery2.toLowerCase(locale2);
                // Case-insensitive search: both sides are lowercased in the default locale and
                // only the first match is coloured. For text "Love is patient" and query "love",
                // start is 0 and the span covers 0 to 4.
                int start = lowerCase.indexOf(lowerCase2);
                // A query that is not found marks nothing; the query length is taken from the
                // original string, so a case change that alters length could move the span end.
                if (start != -1) {
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), start, lastQuery2.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // SPANNABLE keeps the colour span on the text the view holds.
                highlightBinding.bodyText.setText(spannable, TextView.BufferType.SPANNABLE);
                return;
            default:
                TranslationViewHolder translationHolder = (TranslationViewHolder) holder;
                Object obj6 = this.getItem(i);
                BookmarkItem item4 = (BookmarkItem) obj6;
                // Each of the two views shows its text with a reference under it after a line
                // break: the translation over the book name looked up by getBookName, and the HTML
                // verse text over the Amharic book name, both as "name chapter:verse".
                TranslationRowBinding translationBinding = translationHolder.binding;
                ((TextView) translationBinding.translationView).setText(item4.translation + "\n" + BibleHelper.getBookName(item4.book) + " " + item4.chapter + ":" + item4.verse);
                ((TextView) translationBinding.primaryView).setText(Html.fromHtml(item4.text) + "\n" + BibleHelper.getAmharicBookName(item4.book) + " " + item4.chapter + ":" + item4.verse);
                return;
        }
    }

    /** Public, so that ActionClickListener can read the clicked row's item. */
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    /**
     * One shared callback per mode; the constructor argument matches the mode number, except that
     * mode 5 uses verseCallback.
     */
    public static final BookDiffCallback cardCallback = new BookDiffCallback(0);
    public static final BookDiffCallback headerCallback = new BookDiffCallback(1);
    public static final BookDiffCallback numberCallback = new BookDiffCallback(2);
    public static final BookDiffCallback titleCallback = new BookDiffCallback(3);
    public static final BookDiffCallback highlightCallback = new BookDiffCallback(4);
    public static final BookDiffCallback verseCallback = new BookDiffCallback(5);
    /**
     * Click action for this adapter's rows; all six constructors set it.
     */
    public final ItemAction clickListener;

}
