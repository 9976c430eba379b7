package database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import dao.VerseDao;
import model.BookmarkItem;
import model.ChapterItem;

/**
 * The app's one database: the verses, filled from the asset bible.tsv when it is first created,
 * and the saved verses.
 */
@Database(entities = {BookmarkItem.class, ChapterItem.class}, version = 1, exportSchema = false)
public abstract class BibleDatabase extends RoomDatabase {
    private static BibleDatabase instance;

    public abstract VerseDao verseDao();

    // Synchronized, so concurrent first calls still build only one instance.
    public static synchronized BibleDatabase get(Context context) {
        if (instance == null) {
            // Uses the application context, so the singleton holds no activity.
            Context app = context.getApplicationContext();
            instance = Room.databaseBuilder(app, BibleDatabase.class, "bible.db")
                    .addCallback(new Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            // Room calls onCreate only when bible.db is first created, so a
                            // changed bible.tsv never reaches an existing database.
                            load(app, db);
                        }
                    })
                    .build();
        }
        return instance;
    }

    /** Each line of bible.tsv is one verse: id, book, chapter, verse, text, translation, title. */
    static void load(Context context, SupportSQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("bible.tsv"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Split limit -1 keeps trailing empty fields, so a verse without a title still
                // yields seven values.
                db.execSQL("INSERT INTO verses (id, book, chapter, verse, text, translation, title) VALUES (?, ?, ?, ?, ?, ?, ?)",
                        line.split("\t", -1));
            }
        } catch (IOException e) {
            // The callback cannot throw IOException, so it is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
