/*
 * Stores and reads BlacklistedFavorite rows for the DAO interface, using Room. insert binds an
 * entity's id, URL and added-at time into one INSERT, run in a transaction through
 * CoroutinesRoom.execute. getAll runs SELECT * and maps each cursor row back into a
 * BlacklistedFavorite. Both methods share one UriConverter and one DateConverter, so URL text and
 * millisecond times are written and read by the same pair of converters.
 */
package app.blacklist.db;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.browser.DateConverter;
import app.browser.UriConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BlacklistedFavoriteDaoImpl implements BlacklistedFavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BlacklistedFavorite> __insertionAdapterOfBlacklistedFavorite;

  private final UriConverter __uriConverter = new UriConverter();

  private final DateConverter __dateConverter = new DateConverter();

  public BlacklistedFavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlacklistedFavorite = new EntityInsertionAdapter<BlacklistedFavorite>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL for an id of 0. OR ABORT makes a constraint conflict fail the
        // statement, so insert throws.
        return "INSERT OR ABORT INTO `BlacklistedFavorite` (`id`,`url`,`addedAt`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BlacklistedFavorite value) {
        statement.bindLong(1, value.getId());
        // A null from fromUri is bound with bindNull, so bindString is never given null.
        final String _tmp = __uriConverter.fromUri(value.getUrl());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, __dateConverter.toMillis(value.getAddedAt()));
      }
    };
  }

  @Override
  public Object insert(final BlacklistedFavorite favorite,
      final Continuation<? super Unit> continuation) {
    // The value true asks for a transaction. setTransactionSuccessful is reached only if the
    // insert did not throw, so endTransaction in finally commits on success and rolls the insert
    // back on failure.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBlacklistedFavorite.insert(favorite);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<BlacklistedFavorite>> continuation) {
    final String _sql = "SELECT * FROM BlacklistedFavorite";
    // The query has no placeholders, hence 0 arguments. The statement is released in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The value false runs the read without a transaction. The cancellation signal lets the query
    // stop if the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BlacklistedFavorite>>() {
      @Override
      public List<BlacklistedFavorite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          // The list is sized from the row count; an empty table gives an empty list, not null.
          final List<BlacklistedFavorite> _result = new ArrayList<BlacklistedFavorite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BlacklistedFavorite _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Uri _tmpUrl;
            final String _tmp;
            // A NULL url column is handed to toUri as null.
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUrl);
            }
            _tmpUrl = __uriConverter.toUri(_tmp);
            final Date _tmpAddedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfAddedAt);
            _tmpAddedAt = __dateConverter.toDate(_tmp_1);
            _item = new BlacklistedFavorite(_tmpId,_tmpUrl,_tmpAddedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This runs on both success and failure, so the cursor is always closed and the acquired
          // query always released.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * No converters are listed; both are constructed directly as fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
