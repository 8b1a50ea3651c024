/*
 * Implements the session DAO over the SQLite table web3_sessions, using Room adapters and pooled
 * queries. Writes run synchronously inside a transaction on the caller's thread. Each lookup binds
 * its arguments, then runs a callable through the coroutine helper; the callable reads every
 * column by name and builds Web3Session objects. A chain is stored as JSON text and turned back
 * into a Chain by the same converter instance. observeAll instead returns a Flow that re-runs its
 * query whenever the table changes.
 */
package app.web3.session;

import web3.Web3Session;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.opera.cryptobrowser.pageView.web3.Web3SessionData;
import com.opera.cryptobrowser.webapp.rpc.models.Chain;

import app.converters.ValueConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class Web3SessionDaoImpl implements Web3SessionDao {
    /**
     * Database that owns the connection and the transactions; every adapter and query below is
     * bound to it.
     */
    private final RoomDatabase __db;

    private final EntityDeletionOrUpdateAdapter<Web3Session> __deletionAdapterOfWeb3Session;

    private final EntityInsertionAdapter<Web3Session> __insertionAdapterOfWeb3Session;

    private final EntityDeletionOrUpdateAdapter<Web3Session> __updateAdapterOfWeb3Session;

    private final SharedSQLiteStatement clearAllStatement;

    /**
     * One converter is shared by all binds and reads. chainToJson feeds column 4 on writes, and
     * jsonToChain rebuilds the Chain on reads, where it is also handed null when the column is
     * NULL.
     */
    private final ValueConverter chainConverter = new ValueConverter();

    /**
     * Builds the three entity adapters and the shared statement once. Each adapter caches the
     * compiled SQL from its createQuery and fills it through bind for every entity it handles.
     */
    public Web3SessionDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Placeholders 1 to 8 follow the column order of the INSERT text below, so adding or
        // reordering a column means changing both together.
        this.__insertionAdapterOfWeb3Session = new EntityInsertionAdapter<Web3Session>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Web3Session entity) {
                // An id of 0 is passed as is; the nullif in the INSERT turns it into NULL, so that
                // for an integer primary key SQLite assigns a fresh key.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTabId());
                // Nullable text fields bind SQL NULL instead of going through bindString, which on
                // Android does not accept null.
                if (entity.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAddress());
                }
                // When the converter returns null, the chain column is stored as NULL.
                String chainJson = Web3SessionDaoImpl.this.chainConverter.chainToJson(entity.getChain());
                if (chainJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, chainJson);
                }
                if (entity.getOrigin() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getOrigin());
                }
                // session_id and tab_id are primitives, so they always bind as integers with no
                // null branch.
                statement.bindLong(6, entity.getSessionId());
                if (entity.getProvider() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getProvider());
                }
                if (entity.getState() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getState());
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE skips a conflicting row, such as one with a duplicate key, instead of
                // throwing; insertAndReturnId then reports -1 for it.
                return "INSERT OR IGNORE INTO `web3_sessions` (`id`,`tab_id`,`address`,`chain`,`origin`,`session_id`,`provider`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        // The delete matches only on id. The other fields of the passed session play no part, and
        // an id with no row deletes nothing.
        this.__deletionAdapterOfWeb3Session = new EntityDeletionOrUpdateAdapter<Web3Session>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `web3_sessions` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Web3Session entity) {
                // Only the key is bound, matching the single placeholder in the DELETE.
                statement.bindLong(1, entity.getId());
            }
        };
        // Binds the same eight columns as the insert, plus a ninth placeholder for the WHERE
        // clause.
        this.__updateAdapterOfWeb3Session = new EntityDeletionOrUpdateAdapter<Web3Session>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Web3Session entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTabId());
                if (entity.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAddress());
                }
                String chainJson = Web3SessionDaoImpl.this.chainConverter.chainToJson(entity.getChain());
                if (chainJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, chainJson);
                }
                if (entity.getOrigin() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getOrigin());
                }
                statement.bindLong(6, entity.getSessionId());
                if (entity.getProvider() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getProvider());
                }
                if (entity.getState() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getState());
                }
                // The id is bound twice, once as a SET value and once to pick the row, so the key
                // itself never changes through this statement.
                statement.bindLong(9, entity.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT stops the statement with an exception on a constraint conflict, which
                // rolls back the surrounding transaction in update.
                return "UPDATE OR ABORT `web3_sessions` SET `id` = ?,`tab_id` = ?,`address` = ?,`chain` = ?,`origin` = ?,`session_id` = ?,`provider` = ?,`state` = ? WHERE `id` = ?";
            }
        };
        // Shared statement that deletes every row of the table; it is compiled once and reused
        // across calls.
        this.clearAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM web3_sessions";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete(final Web3Session web3Session) {
        // This is a blocking write. The assert throws if the current thread is inside a suspending
        // Room transaction, where a blocking call is not allowed.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfWeb3Session.handle(web3Session);
            // Reached only when handle returns normally; if handle throws, endTransaction in the
            // finally block rolls the delete back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object findByOrigin(String origin, Continuation<? super List<Web3Session>> continuation) {
        // The query comes from Room's pool, sized by its argument count, and must be released
        // after use; the finally block inside the callable does that.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM web3_sessions WHERE origin = ?", 1);
        // A null origin binds NULL. Since NULL = NULL is not true in SQL, such a call returns an
        // empty list rather than the rows whose origin is NULL.
        if (origin == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, origin);
        }
        // Lets cancellation of the calling coroutine cancel the running query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Runs the callable off the caller's thread, outside any transaction, and suspends until
        // it finishes. The returned Object is either the result or the coroutine suspension
        // marker.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<Web3Session>>() {
            @Override
            public List<Web3Session> call() {
                Cursor cursor = DBUtil.query(Web3SessionDaoImpl.this.__db, query, false, null);
                try {
                    // Each column index is looked up once, by name, before the loop.
                    // getColumnIndexOrThrow throws if the table lacks a column, so a renamed
                    // column fails here rather than yielding wrong data.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tabIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tab_id");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int chainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chain");
                    int originIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
                    int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    // The list is sized from the row count so it does not grow while filling. An
                    // origin with no rows gives an empty list, never null.
                    List<Web3Session> sessions = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id and tab_id are read as primitives with no null check.
                        long rowId = cursor.getLong(idIndex);
                        long rowTabId = cursor.getLong(tabIdIndex);
                        // Text columns are checked with isNull first, so a NULL column gives a
                        // null field.
                        String rowAddress = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        String rowChainJson = cursor.isNull(chainIndex) ? null : cursor.getString(chainIndex);
                        // The chain is rebuilt from the JSON text, with null passed on when the
                        // column was NULL.
                        Chain rowChain = Web3SessionDaoImpl.this.chainConverter.jsonToChain(rowChainJson);
                        String rowOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                        // session_id is read as an int, matching the int parameter of
                        // findBySessionId.
                        int rowSessionId = cursor.getInt(sessionIdIndex);
                        String rowProvider = cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex);
                        String rowState = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                        sessions.add(new Web3Session(rowId, rowTabId, rowAddress, rowChain, rowOrigin, rowSessionId, rowProvider, rowState));
                    }
                    return sessions;
                } finally {
                    // The cursor is closed and the query released even when mapping throws, which
                    // returns the pooled query for reuse.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByOriginAndProvider(String origin, String provider, Continuation<? super Web3Session> continuation) {
        // LIMIT 1 with moveToFirst returns at most one session. When several rows match, the query
        // does not fix which one comes back.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM web3_sessions WHERE origin = ? AND provider = ? LIMIT 1", 2);
        // If either argument is null, it binds NULL and matches nothing, so the result is null.
        if (origin == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, origin);
        }
        if (provider == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, provider);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Web3Session>() {
            @Override
            public Web3Session call() {
                Cursor cursor = DBUtil.query(Web3SessionDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tabIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tab_id");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int chainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chain");
                    int originIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
                    int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    Web3Session web3Session = null;
                    // moveToFirst returns false on an empty result, which leaves web3Session null
                    // for the caller.
                    if (cursor.moveToFirst()) {
                        long rowId = cursor.getLong(idIndex);
                        long rowTabId = cursor.getLong(tabIdIndex);
                        String rowAddress = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        String rowChainJson = cursor.isNull(chainIndex) ? null : cursor.getString(chainIndex);
                        Chain rowChain = Web3SessionDaoImpl.this.chainConverter.jsonToChain(rowChainJson);
                        String rowOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                        int rowSessionId = cursor.getInt(sessionIdIndex);
                        String rowProvider = cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex);
                        // The state is read inline in the constructor call, with the same NULL
                        // check as the other text columns.
                        web3Session = new Web3Session(rowId, rowTabId, rowAddress, rowChain, rowOrigin, rowSessionId, rowProvider, cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex));
                    }
                    return web3Session;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByOriginAndTab(String origin, long tabId, Continuation<? super List<Web3Session>> continuation) {
        // Same mapping as findByOrigin, narrowed to a single tab.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM web3_sessions WHERE origin = ? AND tab_id = ?", 2);
        if (origin == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, origin);
        }
        // tab_id is bound second, matching its placeholder after origin; as a long, it cannot be
        // null.
        query.bindLong(2, tabId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<Web3Session>>() {
            @Override
            public List<Web3Session> call() {
                Cursor cursor = DBUtil.query(Web3SessionDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tabIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tab_id");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int chainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chain");
                    int originIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
                    int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    // An origin whose sessions all belong to other tabs gives an empty list.
                    List<Web3Session> sessions = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(idIndex);
                        long rowTabId = cursor.getLong(tabIdIndex);
                        String rowAddress = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        String rowChainJson = cursor.isNull(chainIndex) ? null : cursor.getString(chainIndex);
                        Chain rowChain = Web3SessionDaoImpl.this.chainConverter.jsonToChain(rowChainJson);
                        String rowOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                        int rowSessionId = cursor.getInt(sessionIdIndex);
                        String rowProvider = cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex);
                        String rowState = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                        sessions.add(new Web3Session(rowId, rowTabId, rowAddress, rowChain, rowOrigin, rowSessionId, rowProvider, rowState));
                    }
                    return sessions;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findBySessionId(int sessionId, Continuation<? super Web3Session> continuation) {
        // The int session id is bound through bindLong, which widens it without loss.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM web3_sessions WHERE session_id = ? LIMIT 1", 1);
        query.bindLong(1, sessionId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Web3Session>() {
            @Override
            public Web3Session call() {
                Cursor cursor = DBUtil.query(Web3SessionDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tabIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tab_id");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int chainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chain");
                    int originIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
                    int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    Web3Session web3Session = null;
                    // A session id with no row leaves web3Session null, and the caller receives
                    // that null.
                    if (cursor.moveToFirst()) {
                        long rowId = cursor.getLong(idIndex);
                        long rowTabId = cursor.getLong(tabIdIndex);
                        String rowAddress = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        String rowChainJson = cursor.isNull(chainIndex) ? null : cursor.getString(chainIndex);
                        Chain rowChain = Web3SessionDaoImpl.this.chainConverter.jsonToChain(rowChainJson);
                        String rowOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                        int rowSessionId = cursor.getInt(sessionIdIndex);
                        String rowProvider = cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex);
                        web3Session = new Web3Session(rowId, rowTabId, rowAddress, rowChain, rowOrigin, rowSessionId, rowProvider, cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex));
                    }
                    return web3Session;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByTab(long tabId, Continuation<? super List<Web3Session>> continuation) {
        // Returns every session of the tab across all origins and providers, or an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM web3_sessions WHERE tab_id = ?", 1);
        query.bindLong(1, tabId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<Web3Session>>() {
            @Override
            public List<Web3Session> call() {
                Cursor cursor = DBUtil.query(Web3SessionDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tabIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tab_id");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int chainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chain");
                    int originIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
                    int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    List<Web3Session> sessions = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(idIndex);
                        long rowTabId = cursor.getLong(tabIdIndex);
                        String rowAddress = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        String rowChainJson = cursor.isNull(chainIndex) ? null : cursor.getString(chainIndex);
                        Chain rowChain = Web3SessionDaoImpl.this.chainConverter.jsonToChain(rowChainJson);
                        String rowOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                        int rowSessionId = cursor.getInt(sessionIdIndex);
                        String rowProvider = cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex);
                        String rowState = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                        sessions.add(new Web3Session(rowId, rowTabId, rowAddress, rowChain, rowOrigin, rowSessionId, rowProvider, rowState));
                    }
                    return sessions;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByTabAndProvider(long tabId, String provider, Continuation<? super Web3Session> continuation) {
        // Matches one tab and one provider; with a null provider no row can match, so the result
        // is null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM web3_sessions WHERE tab_id = ? AND provider = ? LIMIT 1", 2);
        query.bindLong(1, tabId);
        if (provider == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, provider);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Web3Session>() {
            @Override
            public Web3Session call() {
                Cursor cursor = DBUtil.query(Web3SessionDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tabIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tab_id");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int chainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chain");
                    int originIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
                    int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    Web3Session web3Session = null;
                    if (cursor.moveToFirst()) {
                        long rowId = cursor.getLong(idIndex);
                        long rowTabId = cursor.getLong(tabIdIndex);
                        String rowAddress = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        String rowChainJson = cursor.isNull(chainIndex) ? null : cursor.getString(chainIndex);
                        Chain rowChain = Web3SessionDaoImpl.this.chainConverter.jsonToChain(rowChainJson);
                        String rowOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                        int rowSessionId = cursor.getInt(sessionIdIndex);
                        String rowProvider = cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex);
                        web3Session = new Web3Session(rowId, rowTabId, rowAddress, rowChain, rowOrigin, rowSessionId, rowProvider, cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex));
                    }
                    return web3Session;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<Web3Session>> observeAll() {
        // The query is acquired once for the life of the Flow and is not released in call, because
        // every emission re-runs the same query object.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM web3_sessions", 0);
        // createFlow runs the callable when collected and again each time Room reports a change to
        // web3_sessions, emitting the new full list every time.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"web3_sessions"}, new Callable<List<Web3Session>>() {
            @Override
            public List<Web3Session> call() {
                Cursor cursor = DBUtil.query(Web3SessionDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tabIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tab_id");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int chainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chain");
                    int originIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
                    int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    List<Web3Session> sessions = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(idIndex);
                        long rowTabId = cursor.getLong(tabIdIndex);
                        String rowAddress = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        String rowChainJson = cursor.isNull(chainIndex) ? null : cursor.getString(chainIndex);
                        Chain rowChain = Web3SessionDaoImpl.this.chainConverter.jsonToChain(rowChainJson);
                        String rowOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                        int rowSessionId = cursor.getInt(sessionIdIndex);
                        String rowProvider = cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex);
                        String rowState = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                        sessions.add(new Web3Session(rowId, rowTabId, rowAddress, rowChain, rowOrigin, rowSessionId, rowProvider, rowState));
                    }
                    return sessions;
                } finally {
                    // Only the cursor is closed on each run; the query stays bound for the next
                    // emission.
                    cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void update(final Web3Session web3Session) {
        // A blocking write in its own transaction. A conflict under OR ABORT throws out of handle,
        // skips setTransactionSuccessful and is rolled back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfWeb3Session.handle(web3Session);
            // Commits only after handle returns. An update whose id matches no row changes nothing
            // and still commits.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insert(final Web3Session web3Session) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Holds the new row id, or -1 when OR IGNORE skipped the row; in that case the
            // transaction still commits, with nothing written.
            long id = this.__insertionAdapterOfWeb3Session.insertAndReturnId(web3Session);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            // The id is computed before this runs, so the transaction ends before the value
            // reaches the caller.
            this.__db.endTransaction();
        }
    }

    @Override
    public Object findOrCreate(long tabId, String provider, Web3SessionData web3SessionData, Continuation<? super Web3Session> continuation) {
        // Delegates to the shared default, which builds the row and inserts it through this DAO's
        // blocking insert.
        return Web3SessionDao.Web3SessionDaoDefaults.findOrCreate(this, tabId, provider, web3SessionData, continuation);
    }
}
