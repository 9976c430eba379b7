/*
 * Shows one page per chapter of a single book, and each page loads its own verses from the
 * database. Binding a position builds a query for the book and that chapter and turns it into
 * LiveData through Room's invalidation tracker. A ChapterVersesCallback for that holder and
 * chapter observes it. The holder keeps its current LiveData, so a reused holder drops the chapter
 * it showed before it starts on the new one.
 */
package app.bible;

import common.FunctionObserver;
import dao.VerseDao;
import dao.VerseQueryCallable;
import viewmodel.BibleViewModel;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

public final class ChaptersAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Book number bound as the first query argument for every chapter page.
     */
    public final int book;
    /**
     * Chapter numbers in page order, read through Number so any boxed numeric type works; the item
     * count is its size.
     */
    public final List chapters;
    public final VerseClickListener clickListener;
    public final BibleViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;

    public final SparseBooleanArray selectedItems;

    @Override
    public int getItemCount() {
        return this.chapters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChapterViewHolder holder = (ChapterViewHolder) viewHolder;
        int chapter = ((Number) this.chapters.get(position)).intValue();
        VerseDao dao = this.viewModel.verseDao;
        // Two placeholders, bound by 1-based index in order: book first, then chapter.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT*FROM verses WHERE book= ? AND chapter = ?", 2);
        query.bindLong(1, this.book);
        query.bindLong(2, chapter);
        // The LiveData is tied to the "verses" table, so Room runs the query again whenever that
        // table is invalidated and observers get the fresh result after writes.
        LiveData liveData = dao.database.getInvalidationTracker().createLiveData(new String[]{"verses"}, new VerseQueryCallable(dao, query, 0));
        // The callback gets this holder and chapter, so results from this query land only on this
        // page.
        ChapterVersesCallback callback = new ChapterVersesCallback(this, holder, chapter);
        FunctionObserver observer = new FunctionObserver(callback, 1);
        // The query of the holder's earlier position stops, so only this chapter fills the page.
        if (holder.verses != null) {
            holder.verses.removeObservers(this.lifecycleOwner);
        }
        // Stored before observing so that the next rebind of this holder can remove exactly this
        // observer; observing through the lifecycle owner stops delivery once that owner is
        // destroyed.
        holder.verses = liveData;
        liveData.observe(this.lifecycleOwner, observer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492933, parent, false);
        return new ChapterViewHolder(view);
    }

    public ChaptersAdapter(Context context, int book, List chapters, VerseClickListener itemClickListener, BibleViewModel viewModel, LifecycleOwner lifecycleOwner, SparseBooleanArray selectedItems) {
        super();
        this.context = context;
        this.book = book;
        this.chapters = chapters;
        this.clickListener = itemClickListener;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.selectedItems = selectedItems;
    }
}
