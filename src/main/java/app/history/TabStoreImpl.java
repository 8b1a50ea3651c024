/*
 * Implements the tab store over a Room database and its `Tab` table. The constructor prepares
 * reusable SQL statements. Each single-statement method follows the same pattern: acquire the
 * statement, bind it, execute it inside a transaction, then release it in the finally block.
 * createTab, addTab and removeTab open an outer transaction around the base-class sequence, so the
 * nested transactions of the position read, the shift and the insert or delete commit or roll back
 * together. Position queries only touch rows whose deviceId is NULL and whose isPrivate flag
 * matches, so regular and private local tabs each keep their own ordering.
 */
package app.history;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.browser.DateConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TabStoreImpl extends TabStore {
    private final RoomDatabase database;
    // Inserts a whole TabEntry. The bind order follows the column list in createQuery, and the
    // entry's sort key fills the `key` column.
    private final EntityInsertionAdapter<TabEntry> insertAdapter;
    private final SharedSQLiteStatement updateStatement;
    private final SharedSQLiteStatement deleteRemoteStatement;
    private final SharedSQLiteStatement deleteByDeviceStatement;
    private final SharedSQLiteStatement deleteLocalStatement;
    private final SharedSQLiteStatement deletePrivateStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    // Closes the gap left by a removed tab. Only rows strictly after the removed position move.
    // For example, with tabs at 0,1,2,3 and the tab at 1 removed, the tabs at 2 and 3 become 1 and
    // 2, and deleting the row leaves 0,1,2.
    private final SharedSQLiteStatement shiftPositionsDownStatement;
    private final SharedSQLiteStatement shiftPositionsUpStatement;
    private final SharedSQLiteStatement shiftDevicePositionsDownStatement;
    // Opens a slot after a given position. Rows strictly greater than it move up by one. With tabs
    // at 0,1,2,3 and afterPosition 1, the tabs at 2 and 3 become 3 and 4, so createTab can put the
    // new tab at 2.
    private final SharedSQLiteStatement shiftDevicePositionsUpStatement;
    private final SharedSQLiteStatement deleteByKeyStatement;

    // Converts lastInteraction between Date and the long stored in the column, both when binding
    // in insert and update and when reading in getTabs.
    private final DateConverter dateConverter = new DateConverter();

    public TabStoreImpl(@NonNull RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<TabEntry>(database) {
            @Override
            public void bind(
                        @NonNull SupportSQLiteStatement statement, TabEntry tab) {
                if (tab.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tab.getUrl());
                }
                // Slot 2 is position, bound as a plain long, so it is never NULL.
                statement.bindLong(2, (long) tab.getPosition());
                if (tab.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tab.getTitle());
                }
                if (tab.getFaviconUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tab.getFaviconUrl());
                }
                // The interaction date is stored as a long produced by the converter, not as text.
                statement.bindLong(5, dateConverter.toMillis(tab.getLastInteraction()));
                statement.bindLong(6, (long) (tab.isDesktopMode() ? 1 : 0));
                if (tab.getDeviceId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, tab.getDeviceId());
                }
                if (tab.getRemoteId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, tab.getRemoteId());
                }
                statement.bindLong(9, (long) (tab.isPrivate() ? 1 : 0));
                statement.bindLong(10, tab.getOriginatorId());
                statement.bindLong(11, (long) (tab.getOriginatorIsPrivate() ? 1 : 0));
                // The sort key goes into the last placeholder, which the query wraps in nullif(?,
                // 0). A TabEntry whose key is still 0 is therefore inserted with a NULL key, and
                // the database picks the key.
                statement.bindLong(12, tab.getSortKey());
            }

            @Override
            @NonNull
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing one replaces it instead
                // of making the insert fail.
                return "INSERT OR REPLACE INTO `Tab` (`url`,`position`,`title`,`faviconUrl`,`lastInteraction`,`isDesktopMode`,`deviceId`,`remoteId`,`isPrivate`,`originatorId`,`originatorIsPrivate`,`key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Rewrites the content fields of one tab by key. Position, deviceId, remoteId and
                // isPrivate are left unchanged, so saving a tab cannot reorder it. Note that title
                // is placeholder 1 here, unlike in the insert.
                return "\n            UPDATE Tab\n               SET title = ?,\n                   url = ?,\n                   faviconUrl = ?,\n                   lastInteraction = ?,\n                   isDesktopMode = ?,\n                   originatorId = ?,\n                   originatorIsPrivate = ?\n             WHERE `key` = ?\n            ";
            }
        };
        this.deleteRemoteStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM Tab WHERE deviceId IS NOT NULL";
            }
        };
        this.deleteByDeviceStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM Tab WHERE deviceId = ?";
            }
        };
        this.deleteLocalStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Used by clearRegular. It removes only local, non-private tabs and leaves private
                // rows and rows with a deviceId in place.
                return "DELETE FROM Tab WHERE deviceId IS NULL AND isPrivate = 0";
            }
        };
        this.deletePrivateStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes every private row, whatever its deviceId.
                return "DELETE FROM Tab WHERE isPrivate = 1";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM Tab";
            }
        };
        this.shiftPositionsDownStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "\n        UPDATE Tab\n           SET position = position - 1\n         WHERE position > ?\n           AND deviceId IS NULL\n           AND isPrivate = ?\n        ";
            }
        };
        this.shiftPositionsUpStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "\n        UPDATE Tab\n           SET position = position + 1\n         WHERE position > ?\n           AND deviceId IS NULL\n           AND isPrivate = ?\n        ";
            }
        };
        this.shiftDevicePositionsDownStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "\n        UPDATE Tab\n           SET position = position - 1\n         WHERE position >= ?\n           AND deviceId = ?\n        ";
            }
        };
        this.shiftDevicePositionsUpStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "\n        UPDATE Tab\n           SET position = position + 1\n         WHERE position >= ?\n           AND deviceId = ?\n        ";
            }
        };
        this.deleteByKeyStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM Tab WHERE `key` = ?";
            }
        };
    }

    @Override
    public void clearRegular() {
        // Room refuses blocking calls inside a suspending transaction. If executeUpdateDelete
        // throws, setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        // The shared statement is returned in the finally block so it can be reused.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteLocalStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.deleteLocalStatement.release(statement);
        }
    }

    @Override
    public void clearPrivate() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deletePrivateStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.deletePrivateStatement.release(statement);
        }
    }

    @Override
    public int countTabs(boolean isPrivate) {
        // Counts only local tabs, rows with a NULL deviceId, of the requested privacy kind.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM Tab WHERE deviceId IS NULL AND isPrivate = ?", 1);
        statement.bindLong(1, (long) (isPrivate ? 1 : 0));
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int count = 0;
            // The count stays 0 if the cursor has no first row.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    protected void decrementPositions(int removedPosition, boolean isPrivate) {
        // This runs inside the transaction opened by removeTab, so the shift and the following
        // delete commit or roll back as one unit.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.shiftPositionsDownStatement.acquire();
        statement.bindLong(1, (long) removedPosition);
        statement.bindLong(2, (long) (isPrivate ? 1 : 0));
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.shiftPositionsDownStatement.release(statement);
        }
    }

    @Override
    protected void deleteTab(long tabId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByKeyStatement.acquire();
        statement.bindLong(1, tabId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.deleteByKeyStatement.release(statement);
        }
    }

    @Override
    public void removeTab(long tabId, boolean isPrivate) {
        // Wraps the base sequence (read position, shift later tabs down, delete) in one
        // transaction. If any step throws, endTransaction runs without success having been set,
        // and all three steps roll back together.
        database.beginTransaction();
        try {
            super.removeTab(tabId, isPrivate);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Integer getMaxPosition(boolean isPrivate) {
        // MAX over no matching rows still yields one row, holding NULL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT MAX(position) FROM Tab WHERE deviceId IS NULL AND isPrivate = ?", 1);
        statement.bindLong(1, (long) (isPrivate ? 1 : 0));
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            Integer val = null;
            // The isNull check turns that NULL into a null return, which addTab maps to position 0
            // for the first tab.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                val = cursor.getInt(0);
            }

            return val;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<TabEntry> getTabs(boolean isPrivate) {
        // Returns the local tabs of one privacy kind in display order, sorted by position
        // ascending.
        String _sql = "\n" +
                "            SELECT *\n" +
                "              FROM Tab\n" +
                "             WHERE deviceId IS NULL\n" +
                "               AND isPrivate = ?\n" +
                "             ORDER BY position ASC\n" +
                "            ";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        statement.bindLong(1, (long) (isPrivate ? 1 : 0));
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter. A
            // missing column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "faviconUrl");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "lastInteraction");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "isDesktopMode");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "remoteId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "originatorId");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "originatorIsPrivate");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            // Sized from the row count so the list does not need to grow while rows are added.
            List<TabEntry> tabs = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String url;
                if (cursor.isNull(columnIndexOrThrow)) {
                    url = null;
                } else {
                    url = cursor.getString(columnIndexOrThrow);
                }
                int position = cursor.getInt(columnIndexOrThrow2);

                String title;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    title = null;
                } else {
                    title = cursor.getString(columnIndexOrThrow3);
                }

                String faviconUrl;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    faviconUrl = null;
                } else {
                    faviconUrl = cursor.getString(columnIndexOrThrow4);
                }

                // lastInteraction is read with getLong without a null check and then converted
                // back to a Date.
                Date lastInteraction = dateConverter.toDate(cursor.getLong(columnIndexOrThrow5));
                boolean isDesktopMode = cursor.getInt(columnIndexOrThrow6) != 0;

                String deviceId;
                if (cursor.isNull(columnIndexOrThrow7)) {
                    deviceId = null;
                } else {
                    deviceId = cursor.getString(columnIndexOrThrow7);
                }
                // remoteId is a nullable Long, so a NULL column stays null instead of becoming 0.
                Long remoteId;
                if (cursor.isNull(columnIndexOrThrow8)) {
                    remoteId = null;
                } else {
                    remoteId = cursor.getLong(columnIndexOrThrow8);
                }

                boolean isPrivateTab = cursor.getInt(columnIndexOrThrow9) != 0;
                long originatorId = cursor.getLong(columnIndexOrThrow10);
                boolean originatorIsPrivate = cursor.getInt(columnIndexOrThrow11) != 0;
                TabEntry tab = new TabEntry(url, position, title, faviconUrl, lastInteraction, isDesktopMode, deviceId, remoteId, isPrivateTab, originatorId, originatorIsPrivate);
                // The key is not a constructor argument, so it is set afterwards. This lets a
                // later saveTab or removeTab find the row again.
                tab.setSortKey(cursor.getLong(columnIndexOrThrow12));
                tabs.add(tab);
            }

            return tabs;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    protected int getPosition(long afterTabId) {
        String _sql = "SELECT position FROM Tab WHERE `key` = ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        statement.bindLong(1, afterTabId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int _result = 0;
            // Only the first row is read, since `key` selects at most one tab here.
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    protected void incrementPositions(int afterPosition, boolean isPrivate) {
        // Called by createTab inside its outer transaction, before the new row is inserted at
        // afterPosition + 1.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.shiftPositionsUpStatement.acquire();
        statement.bindLong(1, (long) afterPosition);
        statement.bindLong(2, (long) (isPrivate ? 1 : 0));
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.shiftPositionsUpStatement.release(statement);
        }
    }

    @Override
    protected long insertTab(TabEntry tab) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long result;
        try {
            result = insertAdapter.insertAndReturnId(tab);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    @Override
    public TabEntry createTab(String url, long afterTabId, boolean isPrivate, long originatorId, boolean originatorIsPrivate) {
        TabEntry tab;
        database.beginTransaction();
        try {
            tab = super.createTab(url, afterTabId, isPrivate, originatorId, originatorIsPrivate);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return tab;
    }

    @Override
    public TabEntry addTab(String url, boolean isPrivate, long originatorId, boolean originatorIsPrivate, boolean markVisited) {
        database.beginTransaction();
        TabEntry tab;
        try {
            tab = super.addTab(url, isPrivate, originatorId, originatorIsPrivate, markVisited);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return tab;
    }

    @Override
    protected void updateTab(long id, String url, String title, String faviconUrl, Date timestamp, boolean isDesktopMode, long originatorId, boolean isOriginatorPrivate) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStatement.acquire();
        if (title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        if (url == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, url);
        }
        if (faviconUrl == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, faviconUrl);
        }
        // The timestamp goes through the same converter used for the insert, so both paths store
        // the same long form.
        statement.bindLong(4, dateConverter.toMillis(timestamp));
        statement.bindLong(5, (long) (isDesktopMode ? 1 : 0));
        statement.bindLong(6, originatorId);
        statement.bindLong(7, (long) (isOriginatorPrivate ? 1 : 0));
        statement.bindLong(8, id);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.updateStatement.release(statement);
        }
    }

    // Returns an empty list because dates are converted directly through the dateConverter field
    // rather than by Room type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
