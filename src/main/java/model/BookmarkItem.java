package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the verses table: a verse of a book and chapter, its Amharic text, its English
 * translation and the heading that stands above it (empty when it has none).
 */
@Entity(tableName = "verses")
public class BookmarkItem {
    /**
     * Not generated: the id comes from the first column of bible.tsv.
     */
    @PrimaryKey
    public int id;
    public int book;
    public int chapter;
    public int verse;
    public String text;
    public String translation;
    public String title;
}
