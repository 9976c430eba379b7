package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import model.BookmarkItem;
import model.ChapterItem;

@Dao
public abstract class VerseDao {
    public final RoomDatabase database;

    public VerseDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * DISTINCT gives each chapter number once, in ascending order.
     */
    @Query("SELECT DISTINCT chapter FROM verses WHERE book = :book ORDER BY chapter")
    public abstract LiveData<List<Integer>> chapterList(int book);

    /** One verse row per chapter of the book. */
    @Query("SELECT * FROM verses WHERE book = :book GROUP BY chapter ORDER BY chapter")
    public abstract Flow<List<BookmarkItem>> getChapters(int book);

    /** One verse row per book numbered from first to last. */
    @Query("SELECT * FROM verses WHERE book BETWEEN :first AND :last GROUP BY book ORDER BY book")
    public abstract Flow<List<BookmarkItem>> getBooks(int first, int last);

    /**
     * Matches the query anywhere in text. A % or _ in the query acts as a wildcard, and an empty
     * query matches every verse that has text.
     */
    @Query("SELECT * FROM verses WHERE text LIKE '%' || :query || '%' ORDER BY id")
    public abstract Flow<List<BookmarkItem>> searchVerses(String query);

    @Query("SELECT * FROM verses WHERE id = :id")
    public abstract Flow<List<BookmarkItem>> getVerseById(int id);

    @Query("SELECT * FROM saved ORDER BY id")
    public abstract Flow<List<ChapterItem>> getBookmarkList();

    /**
     * Arguments bind by name, not position: bookName goes to book and date goes to translation.
     */
    @Query("INSERT INTO saved (book, chapter, verse, text, translation) VALUES (:bookName, :chapter, :verse, :text, :date)")
    public abstract void saveVerse(int chapter, int verse, String bookName, String text, String date);

    /**
     * Deletes the saved row whose id matches.
     */
    @Delete
    public abstract void delete(ChapterItem savedVerse);

    /** Verse rows of any query on the verses table; VerseQueryCallable runs it. */
    @RawQuery
    public abstract List<BookmarkItem> verses(SupportSQLiteQuery query);
}
