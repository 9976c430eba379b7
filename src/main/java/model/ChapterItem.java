package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved verse (favourite): the book's name, chapter, verse and text as saved, and in
 * translation the date it was saved.
 */
@Entity(tableName = "saved")
public class ChapterItem {
    /**
     * An id of 0 on insert lets SQLite assign the next one.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String book;
    public int chapter;
    public int verse;
    public String text;
    public String translation;
}
