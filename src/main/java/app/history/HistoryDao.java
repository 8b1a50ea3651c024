/*
 * Stores and reads browsing-history rows in the HistoryEntry table of a Room database, and extends
 * HistoryStore so that its inherited deleteHistory and addVisit logic runs inside one transaction
 * here. Writes go through one insert adapter and a set of SharedSQLiteStatement objects. Each call
 * acquires a statement, binds it, executes it inside a transaction and releases it in a finally
 * block, so the next caller can reuse it. Reads map each cursor row to a HistoryEntry by column
 * name, turning stored url text back into a Uri and stored milliseconds back into a Date through
 * the two converter fields. The live count and both paged reads observe the HistoryEntry table, so
 * they refresh after writes to it.
 */
package app.history;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.paging.PagingSource;
import androidx.paging.DataSource;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryDao extends app.history.HistoryStore {

    /**
     * The Room database that every statement, transaction and invalidation observer in this class
     * is bound to.
     */
    private final RoomDatabase database;

    /**
     * Writes whole HistoryEntry rows for insertVisit. Its SQL uses INSERT OR REPLACE, so a row
     * that clashes on the table's primary key or a unique key is replaced by the new values
     * instead of raising a conflict.
     */
    private final EntityInsertionAdapter<app.history.HistoryEntry> insertAdapter;

    /**
     * Converts between Uri and the text stored in the url column; it is used both when binding
     * arguments and when rebuilding entries from cursors.
     */
    private final app.browser.UriConverter uriConverter;

    /**
     * Converts between Date and the long milliseconds stored in the lastVisit column.
     */
    private final app.browser.DateConverter dateConverter;

    /**
     * Deletes a HistoryEntry row only when no EldeViaEntry row has that url as its openUrl;
     * deleteByUrl uses it.
     */
    private final SharedSQLiteStatement deleteUnpinnedStatement;

    private final SharedSQLiteStatement markEldeViaStatement;

    /**
     * Empties the whole HistoryEntry table with no condition; clear uses it.
     */
    private final SharedSQLiteStatement clearAllStatement;

    /**
     * Sets the title of the HistoryEntry row with a given url; updateTitleRecord uses it.
     */
    private final SharedSQLiteStatement updateTitleStatement;

    private final SharedSQLiteStatement updateFaviconStatement;

    /**
     * Writes to the EldeViaEntry table, not HistoryEntry, matching on openUrl; updateVisitRecord
     * uses it.
     */
    private final SharedSQLiteStatement updateEldeViaFaviconStatement;

    /**
     * Counts one more visit for an existing row: it adds 1 to the stored visitCount in SQL, stamps
     * lastVisit and sets eldeViaOnly back to 0. getVisitCount uses it.
     */
    private final SharedSQLiteStatement recordVisitStatement;

    /**
     * Both converters are built here and none are passed in, which matches the empty list returned
     * by dependencies().
     */
    public HistoryDao(final RoomDatabase __db) {
        this.uriConverter = new app.browser.UriConverter();
        this.dateConverter = new app.browser.DateConverter();
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<app.history.HistoryEntry>(__db) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `HistoryEntry` (`url`,`hostname`,`faviconUrl`,`title`,`lastVisit`,`visitCount`,`ignoreInIxnoRa`,`eldeViaOnly`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Binds the eight placeholders in the column order of the INSERT. Text columns bind
            // NULL when the value is null. lastVisit is always bound as the long from
            // dateConverter. The two boolean flags are stored as 1 for true and 0 for false, so an
            // entry with eldeViaOnly true is written with 1 as its eighth argument.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final app.history.HistoryEntry value) {
                // The url goes through uriConverter first; if the converter returns null, the
                // column gets NULL.
                final String _tmp = HistoryDao.this.uriConverter.fromUri(value.getUrl());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (value.getHostname() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getHostname());
                }
                if (value.getFaviconUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getFaviconUrl());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTitle());
                }
                final long _tmp_1 = HistoryDao.this.dateConverter.toMillis(value.getLastVisit());
                statement.bindLong(5, _tmp_1);
                statement.bindLong(6, value.getVisitCount());
                final int _tmp_2 = value.getIgnoreInIxnoRa() ? 1 : 0;
                statement.bindLong(7, _tmp_2);
                final int _tmp_3 = value.getEldeViaOnly() ? 1 : 0;
                statement.bindLong(8, _tmp_3);
            }
        };
        this.deleteUnpinnedStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                // The same url fills both placeholders: one selects the row, the other checks
                // EldeViaEntry.openUrl. A history row whose url is still listed there survives the
                // delete.
                final String _query = "\n            DELETE FROM HistoryEntry\n             WHERE url == ?\n               AND NOT EXISTS (SELECT * FROM EldeViaEntry WHERE openUrl == ?)\n            ";
                return _query;
            }
        };
        this.markEldeViaStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                final String _query = "\n            UPDATE HistoryEntry\n               SET eldeViaOnly = 1,\n                   lastVisit = ?,\n                   visitCount = ?\n             WHERE url == ?\n            ";
                return _query;
            }
        };
        this.clearAllStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                final String _query = "DELETE FROM HistoryEntry";
                return _query;
            }
        };
        this.updateTitleStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                final String _query = "UPDATE HistoryEntry SET title = ? WHERE url = ?";
                return _query;
            }
        };
        this.updateFaviconStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                final String _query = "UPDATE HistoryEntry SET faviconUrl = ? WHERE url = ?";
                return _query;
            }
        };
        this.updateEldeViaFaviconStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                final String _query = "UPDATE EldeViaEntry SET faviconUrl = ? WHERE openUrl = ?";
                return _query;
            }
        };
        this.recordVisitStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                final String _query = "\n            UPDATE HistoryEntry\n               SET visitCount = visitCount + 1,\n                   lastVisit = ?,\n                   eldeViaOnly = 0\n             WHERE url = ?\n            ";
                return _query;
            }
        };
    }

    /**
     * Records a visit on an existing row and returns how many rows the update changed, which is 0
     * when no HistoryEntry row has that url. Example: a row with visitCount 3 ends with visitCount
     * 4, lastVisit equal to date and eldeViaOnly 0.
     */
    @Override
    protected int getVisitCount(final android.net.Uri url, final java.util.Date date) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.recordVisitStatement.acquire();
        // Placeholder 1 is lastVisit and placeholder 2 is url, following the order of the ? marks
        // in the UPDATE.
        int _argIndex = 1;
        final long _tmp = this.dateConverter.toMillis(date);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final String _tmp_1 = this.uriConverter.fromUri(url);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_1);
        }
        // setTransactionSuccessful is reached only when executeUpdateDelete returns normally, so
        // an exception makes endTransaction roll the update back.
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // The release sits in finally after endTransaction, so the shared statement goes back
            // for reuse even when execution throws; _stmt must not be touched after this point.
            this.recordVisitStatement.release(_stmt);
        }
    }

    /**
     * Deletes every HistoryEntry row in one transaction, without the EldeViaEntry check that
     * deleteByUrl applies; EldeViaEntry itself is not touched.
     */
    @Override
    public void clear() {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.clearAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAllStatement.release(_stmt);
        }
    }

    /**
     * Runs the inherited deleteHistory inside one transaction, so the statements it issues through
     * this database commit together, or all roll back if it throws.
     */
    @Override
    public void deleteHistory(final android.net.Uri url) {
        this.database.beginTransaction();
        try {
            super.deleteHistory(url);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the row for url unless EldeViaEntry still lists it. If the converter yields null,
     * both placeholders bind NULL, and because url == NULL is never true in SQL, nothing is
     * deleted.
     */
    @Override
    public void deleteByUrl(final android.net.Uri url) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.deleteUnpinnedStatement.acquire();
        int _argIndex = 1;
        final String _tmp = this.uriConverter.fromUri(url);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // The url is converted a second time for placeholder 2; both values come from the same
        // call on the same input.
        final String _tmp_1 = this.uriConverter.fromUri(url);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_1);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteUnpinnedStatement.release(_stmt);
        }
    }

    /**
     * Returns a LiveData holding the number of rows with eldeViaOnly = 0. While the LiveData is
     * observed, the invalidation tracker reruns the callable whenever the HistoryEntry table
     * changes.
     */
    @Override
    public LiveData<java.lang.Integer> countLive() {
        final String _sql = "SELECT count(*) FROM HistoryEntry WHERE eldeViaOnly = 0";
        // This query object is created once and shared by every recomputation; it goes back to
        // Room's pool only in finalize, when the callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"HistoryEntry"}, false, new Callable<java.lang.Integer>() {

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public java.lang.Integer call() {

                // Each recomputation opens a fresh cursor on the shared query and closes it in
                // finally. The count is read from the first column of the first row, and is null
                // only when no row or a NULL value comes back.
                final Cursor _cursor = DBUtil.query(HistoryDao.this.database, _statement, false, null);
                try {
                    final java.lang.Integer _result;
                    if (_cursor.moveToFirst()) {
                        final java.lang.Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Pages through the entries with eldeViaOnly = 0, newest first. LimitOffsetPagingSource adds
     * LIMIT and OFFSET for each page and invalidates itself when HistoryEntry changes; a fresh
     * source must then be taken from this method.
     */
    @Override
    public PagingSource<java.lang.Integer, app.history.HistoryEntry> getPagingSource() {
        final String _sql = "SELECT * FROM HistoryEntry WHERE eldeViaOnly = 0 ORDER BY lastVisit DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new LimitOffsetPagingSource<app.history.HistoryEntry>(_statement, this.database, "HistoryEntry") {

            // Maps one page of rows to entries. Column positions are looked up by name once per
            // page, getColumnIndexOrThrow fails at once if a column is missing, and the list is
            // pre-sized to the cursor's row count.
            @Override
            protected List<app.history.HistoryEntry> convertRows(final Cursor cursor) {
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(cursor, "hostname");
                final int _cursorIndexOfFaviconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "faviconUrl");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int _cursorIndexOfLastVisit = CursorUtil.getColumnIndexOrThrow(cursor, "lastVisit");
                final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(cursor, "visitCount");
                final int _cursorIndexOfIgnoreInIxnoRa = CursorUtil.getColumnIndexOrThrow(cursor, "ignoreInIxnoRa");
                final int _cursorIndexOfEldeViaOnly = CursorUtil.getColumnIndexOrThrow(cursor, "eldeViaOnly");
                final List<app.history.HistoryEntry> _result = new ArrayList<app.history.HistoryEntry>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final String _tmpUrl;
                    if (cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                    }
                    // The stored text is turned back into a Uri even when it was NULL; what a null
                    // input yields is up to uriConverter.
                    final android.net.Uri _tmpUrl_converted = HistoryDao.this.uriConverter.toUri(_tmpUrl);
                    final String _tmpHostname;
                    if (cursor.isNull(_cursorIndexOfHostname)) {
                        _tmpHostname = null;
                    } else {
                        _tmpHostname = cursor.getString(_cursorIndexOfHostname);
                    }
                    final String _tmpFaviconUrl;
                    if (cursor.isNull(_cursorIndexOfFaviconUrl)) {
                        _tmpFaviconUrl = null;
                    } else {
                        _tmpFaviconUrl = cursor.getString(_cursorIndexOfFaviconUrl);
                    }
                    final String _tmpTitle;
                    if (cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                    }
                    final java.util.Date _tmpLastVisit_converted;
                    final long _tmpLastVisit;
                    // lastVisit is read as a long with no null check and then converted to a Date
                    // by dateConverter.
                    _tmpLastVisit = cursor.getLong(_cursorIndexOfLastVisit);
                    _tmpLastVisit_converted = HistoryDao.this.dateConverter.toDate(_tmpLastVisit);
                    final int _tmpVisitCount;
                    _tmpVisitCount = cursor.getInt(_cursorIndexOfVisitCount);
                    final boolean _tmpIgnoreInIxnoRa;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfIgnoreInIxnoRa);
                    // Flags are stored as integers and any nonzero value reads as true, so 1 gives
                    // true and 0 gives false.
                    _tmpIgnoreInIxnoRa = _tmp != 0;
                    final boolean _tmpEldeViaOnly;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfEldeViaOnly);
                    _tmpEldeViaOnly = _tmp_1 != 0;
                    final app.history.HistoryEntry _item;
                    _item = new app.history.HistoryEntry(_tmpUrl_converted, _tmpHostname, _tmpFaviconUrl, _tmpTitle, _tmpLastVisit_converted, _tmpVisitCount, _tmpIgnoreInIxnoRa, _tmpEldeViaOnly);
                    _result.add(_item);
                }

                return _result;
            }
        };
    }

    /**
     * Inserts or replaces a full entry through insertAdapter inside a transaction, and returns the
     * SQLite row id of the written row.
     */
    @Override
    public long insertVisit(final app.history.HistoryEntry visit) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            final long _result = this.insertAdapter.insertAndReturnId(visit);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the inherited addVisit inside one transaction, so all the writes it makes through this
     * database commit or roll back together.
     */
    @Override
    public void addVisit(final android.net.Uri url, final String title, final java.util.Date date) {
        this.database.beginTransaction();
        try {
            super.addVisit(url, title, date);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Searches all entries, including eldeViaOnly ones, whose lowercased url or title matches
     * pattern, newest first, with at most maxResults rows. The pattern is used as given: wildcards
     * such as % must already be in it, and a backslash makes the next % or _ literal. Example:
     * "%news%" with maxResults 5 returns at most the five most recent entries whose url or title
     * contains "news".
     */
    @Override
    public List<app.history.HistoryEntry> searchVisits(final String pattern, final int maxResults) {
        final String _sql = "\n            SELECT *\n              FROM HistoryEntry\n             WHERE LOWER(url) LIKE ? ESCAPE '\\'\n                OR LOWER(title) LIKE ? ESCAPE '\\'\n             ORDER BY lastVisit DESC\n             LIMIT ?\n            ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The same pattern fills both LIKE placeholders. A null pattern binds NULL, and LIKE
        // against NULL matches no row, so the result is empty.
        if (pattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pattern);
        }
        _argIndex = 2;
        if (pattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pattern);
        }
        _argIndex = 3;
        // maxResults fills the LIMIT: 0 returns no rows, and in SQLite a negative limit means no
        // limit at all.
        _statement.bindLong(_argIndex, maxResults);
        // The thread check comes after binding but before the query runs, because binding does not
        // touch the database.
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
            final int _cursorIndexOfFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "faviconUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLastVisit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisit");
            final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCount");
            final int _cursorIndexOfIgnoreInIxnoRa = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreInIxnoRa");
            final int _cursorIndexOfEldeViaOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "eldeViaOnly");
            final List<app.history.HistoryEntry> _result = new ArrayList<app.history.HistoryEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final android.net.Uri _tmpUrl_converted = this.uriConverter.toUri(_tmpUrl);
                final String _tmpHostname;
                if (_cursor.isNull(_cursorIndexOfHostname)) {
                    _tmpHostname = null;
                } else {
                    _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
                }
                final String _tmpFaviconUrl;
                if (_cursor.isNull(_cursorIndexOfFaviconUrl)) {
                    _tmpFaviconUrl = null;
                } else {
                    _tmpFaviconUrl = _cursor.getString(_cursorIndexOfFaviconUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final java.util.Date _tmpLastVisit_converted;
                final long _tmpLastVisit;
                _tmpLastVisit = _cursor.getLong(_cursorIndexOfLastVisit);
                _tmpLastVisit_converted = this.dateConverter.toDate(_tmpLastVisit);
                final int _tmpVisitCount;
                _tmpVisitCount = _cursor.getInt(_cursorIndexOfVisitCount);
                final boolean _tmpIgnoreInIxnoRa;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIgnoreInIxnoRa);
                _tmpIgnoreInIxnoRa = _tmp != 0;
                final boolean _tmpEldeViaOnly;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEldeViaOnly);
                _tmpEldeViaOnly = _tmp_1 != 0;
                final app.history.HistoryEntry _item;
                _item = new app.history.HistoryEntry(_tmpUrl_converted, _tmpHostname, _tmpFaviconUrl, _tmpTitle, _tmpLastVisit_converted, _tmpVisitCount, _tmpIgnoreInIxnoRa, _tmpEldeViaOnly);
                _result.add(_item);
            }

            return _result;
        } finally {
            // The cursor is closed and the query released in finally, so the pooled statement is
            // returned even when a row fails to convert.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same match as searchVisits but leaves out eldeViaOnly rows and has no LIMIT; each
     * LimitOffsetDataSource adds its own limit and offset per loaded range.
     */
    @Override
    public DataSource.Factory<java.lang.Integer, app.history.HistoryEntry> searchPaged(final String pattern) {
        final String _sql = "\n            SELECT *\n              FROM HistoryEntry\n             WHERE eldeViaOnly = 0\n               AND (LOWER(url) LIKE ? ESCAPE '\\' OR LOWER(title) LIKE ? ESCAPE '\\')\n             ORDER BY lastVisit DESC\n            ";
        // The statement is bound once here and shared by every data source the factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (pattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pattern);
        }
        _argIndex = 2;
        if (pattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pattern);
        }
        return new DataSource.Factory<java.lang.Integer, app.history.HistoryEntry>() {

            // Each call builds a new data source over the shared statement. The source observes
            // HistoryEntry and turns invalid after changes there, and the pager then asks this
            // factory for a new one.
            @Override
            public LimitOffsetDataSource<app.history.HistoryEntry> create() {
                return new LimitOffsetDataSource<app.history.HistoryEntry>(HistoryDao.this.database, _statement, false, true, "HistoryEntry") {

                    // Applies the same column-to-entry mapping as getPagingSource to each loaded
                    // range of rows.
                    @Override
                    protected List<app.history.HistoryEntry> convertRows(final Cursor cursor) {
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(cursor, "hostname");
                        final int _cursorIndexOfFaviconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "faviconUrl");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfLastVisit = CursorUtil.getColumnIndexOrThrow(cursor, "lastVisit");
                        final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(cursor, "visitCount");
                        final int _cursorIndexOfIgnoreInIxnoRa = CursorUtil.getColumnIndexOrThrow(cursor, "ignoreInIxnoRa");
                        final int _cursorIndexOfEldeViaOnly = CursorUtil.getColumnIndexOrThrow(cursor, "eldeViaOnly");
                        final List<app.history.HistoryEntry> _result = new ArrayList<app.history.HistoryEntry>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final String _tmpUrl;
                            if (cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                            }
                            final android.net.Uri _tmpUrl_converted = HistoryDao.this.uriConverter.toUri(_tmpUrl);
                            final String _tmpHostname;
                            if (cursor.isNull(_cursorIndexOfHostname)) {
                                _tmpHostname = null;
                            } else {
                                _tmpHostname = cursor.getString(_cursorIndexOfHostname);
                            }
                            final String _tmpFaviconUrl;
                            if (cursor.isNull(_cursorIndexOfFaviconUrl)) {
                                _tmpFaviconUrl = null;
                            } else {
                                _tmpFaviconUrl = cursor.getString(_cursorIndexOfFaviconUrl);
                            }
                            final String _tmpTitle;
                            if (cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            }
                            final java.util.Date _tmpLastVisit_converted;
                            final long _tmpLastVisit;
                            _tmpLastVisit = cursor.getLong(_cursorIndexOfLastVisit);
                            _tmpLastVisit_converted = HistoryDao.this.dateConverter.toDate(_tmpLastVisit);
                            final int _tmpVisitCount;
                            _tmpVisitCount = cursor.getInt(_cursorIndexOfVisitCount);
                            final boolean _tmpIgnoreInIxnoRa;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfIgnoreInIxnoRa);
                            _tmpIgnoreInIxnoRa = _tmp != 0;
                            final boolean _tmpEldeViaOnly;
                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(_cursorIndexOfEldeViaOnly);
                            _tmpEldeViaOnly = _tmp_1 != 0;
                            final app.history.HistoryEntry _item;
                            _item = new app.history.HistoryEntry(_tmpUrl_converted, _tmpHostname, _tmpFaviconUrl, _tmpTitle, _tmpLastVisit_converted, _tmpVisitCount, _tmpIgnoreInIxnoRa, _tmpEldeViaOnly);
                            _result.add(_item);
                        }

                        return _result;
                    }
                };
            }
        };
    }

    @Override
    protected void updateTitle(final android.net.Uri url, final String title) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.updateFaviconStatement.acquire();
        int _argIndex = 1;
        if (title == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, title);
        }
        _argIndex = 2;
        final String _tmp = this.uriConverter.fromUri(url);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateFaviconStatement.release(_stmt);
        }
    }

    /**
     * Sets the title of the HistoryEntry row for url in its own transaction. A null title stores
     * NULL, and a url with no row changes nothing.
     */
    @Override
    protected void updateTitleRecord(final android.net.Uri url, final String title) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.updateTitleStatement.acquire();
        int _argIndex = 1;
        if (title == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, title);
        }
        _argIndex = 2;
        final String _tmp = this.uriConverter.fromUri(url);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateTitleStatement.release(_stmt);
        }
    }

    /**
     * Sets faviconUrl on the EldeViaEntry row whose openUrl matches url, leaving HistoryEntry rows
     * unchanged. A null iconUrl stores NULL.
     */
    @Override
    protected void updateVisitRecord(final android.net.Uri url, final String iconUrl) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.updateEldeViaFaviconStatement.acquire();
        int _argIndex = 1;
        if (iconUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, iconUrl);
        }
        _argIndex = 2;
        final String _tmp = this.uriConverter.fromUri(url);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateEldeViaFaviconStatement.release(_stmt);
        }
    }

    /**
     * Reports that no converter classes have to be supplied from outside, since both converters
     * are built in the constructor.
     */
    public static List<Class<?>> dependencies() {
        return Collections.emptyList();
    }
}
