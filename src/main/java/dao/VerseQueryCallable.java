package dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a query on the verses table each time it is called, for LiveData that re-queries when the
 * table changes; kind 0 maps the rows to verse items.
 */
public final class VerseQueryCallable implements Callable<List> {
    public final VerseDao dao;
    public final SupportSQLiteQuery query;
    public final int kind;

    public VerseQueryCallable(VerseDao dao, SupportSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public List call() {
        // Runs the query anew on every call, so each call sees the table as it is then.
        return dao.verses(query);
    }
}
