/*
 * Compares list items for RecyclerView's DiffUtil, with one class serving several lists by
 * switching on mode. areItemsTheSame decides whether two entries are the same row, and
 * areContentsTheSame decides whether that row must be rebound.
 */
package app.bible;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import model.BookmarkItem;
import model.ChapterItem;
import model.HeaderItem;

public final class BookDiffCallback extends DiffUtil.ItemCallback {
    // Selects which item type and comparison this callback uses
    public final int mode;

    /**
     * mode fixes the item type: 0 expects ChapterItem, 3 expects HeaderItem, and 1, 2, 4 or any
     * other value expects BookmarkItem. A list holding a different type makes the casts throw
     * ClassCastException.
     */
    public BookDiffCallback(int mode) {
        this.mode = mode;
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame already matched, so it decides
     * redraws, not moves.
     */
    @Override
    public boolean areContentsTheSame(Object o, Object o2) {
        switch (mode) {
            case 0: {
                ChapterItem oldItem = (ChapterItem) o;
                ChapterItem newItem = (ChapterItem) o2;
                return oldItem.equals(newItem);
            }
            case 1: {
                BookmarkItem oldItem = (BookmarkItem) o;
                BookmarkItem newItem = (BookmarkItem) o2;
                return oldItem.equals(newItem);
            }
            // Mode 2 treats two bookmarks with the same id as unchanged, so edits to their other
            // fields do not trigger a rebind in that list.
            case 2: {
                BookmarkItem oldItem = (BookmarkItem) o;
                BookmarkItem newItem = (BookmarkItem) o2;
                return oldItem.id == newItem.id;
            }
            case 3: {
                HeaderItem oldItem = (HeaderItem) o;
                HeaderItem newItem = (HeaderItem) o2;
                return oldItem.equals(newItem);
            }
            case 4: {
                BookmarkItem oldItem = (BookmarkItem) o;
                BookmarkItem newItem = (BookmarkItem) o2;
                return oldItem.equals(newItem);
            }
            default: {
                BookmarkItem oldItem = (BookmarkItem) o;
                BookmarkItem newItem = (BookmarkItem) o2;
                return oldItem.equals(newItem);
            }
        }
    }

    @Override
    public boolean areItemsTheSame(Object o, Object o2) {
        switch (mode) {
            case 0: {
                ChapterItem oldItem = (ChapterItem) o;
                ChapterItem newItem = (ChapterItem) o2;
                return oldItem.id == newItem.id;
            }
            case 1: {
                BookmarkItem oldItem = (BookmarkItem) o;
                BookmarkItem newItem = (BookmarkItem) o2;
                return oldItem.id == newItem.id;
            }
            case 2: {
                BookmarkItem oldItem = (BookmarkItem) o;
                BookmarkItem newItem = (BookmarkItem) o2;
                return oldItem.id == newItem.id;
            }
            case 3: {
                HeaderItem oldItem = (HeaderItem) o;
                HeaderItem newItem = (HeaderItem) o2;
                // Headers are matched by key using Objects.equals, which also counts two null keys
                // as the same row.
                return Objects.equals(oldItem.key, newItem.key);
            }
            case 4: {
                BookmarkItem oldItem = (BookmarkItem) o;
                BookmarkItem newItem = (BookmarkItem) o2;
                return oldItem.id == newItem.id;
            }
            default: {
                BookmarkItem oldItem = (BookmarkItem) o;
                BookmarkItem newItem = (BookmarkItem) o2;
                return oldItem.id == newItem.id;
            }
        }
    }
}
