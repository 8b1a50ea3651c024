/*
 * Stores per-host site settings in the HostnameSettings table through Room. Saving uses an
 * insert-or-replace adapter. It stores plain booleans as 0 or 1, nullable Booleans as NULL, 0 or
 * 1, and the preferred chain as JSON text through ValueConverter. Both read paths map the same
 * thirteen columns back into HostnameSettings. Two shared delete statements remove either every
 * row or only rows with isPrivate = 1. The set* and resetSiteSettings overrides run the
 * superclass's logic inside one database transaction, so its writes commit or roll back together.
 * observeAll returns a Flow that re-queries whenever the table changes.
 */
package app.history;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import com.opera.cryptobrowser.webapp.rpc.models.Chain;

import app.converters.ValueConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HostnameSettingsDaoImpl extends SiteSettingsRepository {
  /**
   * The database that every statement, query and transaction of this DAO runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes one row with INSERT OR REPLACE, so a row that clashes on a unique key is replaced
   * instead of causing a failure.
   */
  private final EntityInsertionAdapter<HostnameSettings> __insertionAdapterOfHostnameSettings;

  /**
   * Shared statement that deletes every row; clearAll acquires it and releases it on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that deletes only rows with isPrivate = 1. It is used by deleteAll, which
   * therefore keeps non-private rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  /**
   * Converts the preferredWeb3Network Chain to a JSON string for storage, and back again when
   * reading.
   */
  private final ValueConverter __converter = new ValueConverter();

  public HostnameSettingsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHostnameSettings = new EntityInsertionAdapter<HostnameSettings>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 13 used in bind(). Adding or moving a
        // column means changing both together, and the read paths as well.
        return "INSERT OR REPLACE INTO `HostnameSettings` (`host`,`isPrivate`,`excludedFromAdblock`,`excludedFromTrackerBlocking`,`excludeFromCookieDialogBlocking`,`excludedFromSecureConnections`,`audioCaptureGranted`,`geolocationGranted`,`midiSysExGranted`,`videoCaptureGranted`,`web3Granted`,`preferredWeb3Network`,`hasShownDappSecurityHint`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HostnameSettings entity) {
        // A null host is bound as SQL NULL rather than failing here.
        if (entity.getHost() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getHost());
        }
        // Non-null flags are stored as 1 for true and 0 for false. The read paths treat any
        // non-zero value as true.
        final int _tmp = entity.isPrivate() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getExcludedFromAdblock() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getExcludedFromTrackerBlocking() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3 = entity.getExcludeFromCookieDialogBlocking() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4 = entity.getExcludedFromSecureConnections() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        // Nullable permission flags keep three states: null binds NULL, true binds 1 and false
        // binds 0. Example: an audioCaptureGranted of Boolean.FALSE binds 0 at index 7, while null
        // binds NULL, so reading the row back restores null rather than false.
        final Integer _tmp_5;
        if (entity.getAudioCaptureGranted() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getAudioCaptureGranted() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getGeolocationGranted() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getGeolocationGranted() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.getMidiSysExGranted() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getMidiSysExGranted() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_7);
        }
        final Integer _tmp_8;
        if (entity.getVideoCaptureGranted() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getVideoCaptureGranted() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_8);
        }
        final Integer _tmp_9;
        if (entity.getWeb3Granted() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = entity.getWeb3Granted() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_9);
        }
        // The chain is stored as the converter's JSON text. When the converter returns null, the
        // column is set to NULL.
        final String _tmp_10 = __converter.chainToJson(entity.getPreferredWeb3Network());
        if (_tmp_10 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_10);
        }
        // Index 13 is the last placeholder, and the number of bound indexes must match the
        // thirteen ? marks in createQuery.
        final int _tmp_11 = entity.getHasShownDappSecurityHint() ? 1 : 0;
        statement.bindLong(13, _tmp_11);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HostnameSettings";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HostnameSettings WHERE isPrivate = 1";
        return _query;
      }
    };
  }

  /**
   * Deletes every row, private and non-private. assertNotMainThread throws on the main thread
   * unless the database allows main-thread queries. A throw before setTransactionSuccessful makes
   * endTransaction roll back. The statement is released in finally, so the shared instance is
   * returned even when the delete fails.
   */
  @Override
  public void clearAll() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes only rows with isPrivate = 1 and leaves non-private settings in place. It uses the
   * same acquire, transaction and release order as clearAll.
   */
  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  /**
   * Returns a Flow that runs the SELECT when collected and again whenever Room reports a change to
   * HostnameSettings. Each run emits the whole table as a new list.
   */
  @Override
  public Flow<List<HostnameSettings>> observeAll() {
    final String _sql = "SELECT * FROM HostnameSettings";
    // Acquired once and reused by every re-run of the callable below. For that reason it is
    // released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each query outside a transaction, and the table array names what Room watches to
    // trigger a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"HostnameSettings"}, new Callable<List<HostnameSettings>>() {
      @Override
      public List<HostnameSettings> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run. getColumnIndexOrThrow throws if a
          // column is missing, so a schema without one of these columns fails here.
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfExcludedFromAdblock = CursorUtil.getColumnIndexOrThrow(_cursor, "excludedFromAdblock");
          final int _cursorIndexOfExcludedFromTrackerBlocking = CursorUtil.getColumnIndexOrThrow(_cursor, "excludedFromTrackerBlocking");
          final int _cursorIndexOfExcludeFromCookieDialogBlocking = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeFromCookieDialogBlocking");
          final int _cursorIndexOfExcludedFromSecureConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "excludedFromSecureConnections");
          final int _cursorIndexOfAudioCaptureGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "audioCaptureGranted");
          final int _cursorIndexOfGeolocationGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "geolocationGranted");
          final int _cursorIndexOfMidiSysExGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "midiSysExGranted");
          final int _cursorIndexOfVideoCaptureGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCaptureGranted");
          final int _cursorIndexOfWeb3Granted = CursorUtil.getColumnIndexOrThrow(_cursor, "web3Granted");
          final int _cursorIndexOfPreferredWeb3Network = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredWeb3Network");
          final int _cursorIndexOfHasShownDappSecurityHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShownDappSecurityHint");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<HostnameSettings> _result = new ArrayList<HostnameSettings>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HostnameSettings _item;
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final boolean _tmpIsPrivate;
            final int _tmp;
            // Non-nullable flags: any non-zero stored integer becomes true and 0 becomes false.
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp != 0;
            final boolean _tmpExcludedFromAdblock;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfExcludedFromAdblock);
            _tmpExcludedFromAdblock = _tmp_1 != 0;
            final boolean _tmpExcludedFromTrackerBlocking;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExcludedFromTrackerBlocking);
            _tmpExcludedFromTrackerBlocking = _tmp_2 != 0;
            final boolean _tmpExcludeFromCookieDialogBlocking;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfExcludeFromCookieDialogBlocking);
            _tmpExcludeFromCookieDialogBlocking = _tmp_3 != 0;
            final boolean _tmpExcludedFromSecureConnections;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfExcludedFromSecureConnections);
            _tmpExcludedFromSecureConnections = _tmp_4 != 0;
            final Boolean _tmpAudioCaptureGranted;
            final Integer _tmp_5;
            // isNull is checked before getInt because an int cannot carry NULL. This keeps an
            // unset permission as null instead of turning it into false.
            if (_cursor.isNull(_cursorIndexOfAudioCaptureGranted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAudioCaptureGranted);
            }
            if (_tmp_5 == null) {
              _tmpAudioCaptureGranted = null;
            } else {
              _tmpAudioCaptureGranted = _tmp_5 != 0;
            }
            final Boolean _tmpGeolocationGranted;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfGeolocationGranted)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfGeolocationGranted);
            }
            if (_tmp_6 == null) {
              _tmpGeolocationGranted = null;
            } else {
              _tmpGeolocationGranted = _tmp_6 != 0;
            }
            final Boolean _tmpMidiSysExGranted;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMidiSysExGranted)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMidiSysExGranted);
            }
            if (_tmp_7 == null) {
              _tmpMidiSysExGranted = null;
            } else {
              _tmpMidiSysExGranted = _tmp_7 != 0;
            }
            final Boolean _tmpVideoCaptureGranted;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfVideoCaptureGranted)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfVideoCaptureGranted);
            }
            if (_tmp_8 == null) {
              _tmpVideoCaptureGranted = null;
            } else {
              _tmpVideoCaptureGranted = _tmp_8 != 0;
            }
            final Boolean _tmpWeb3Granted;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfWeb3Granted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfWeb3Granted);
            }
            if (_tmp_9 == null) {
              _tmpWeb3Granted = null;
            } else {
              _tmpWeb3Granted = _tmp_9 != 0;
            }
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPreferredWeb3Network)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPreferredWeb3Network);
            }
            // A NULL column passes null to jsonToChain, and whatever Chain comes back goes
            // straight into the entity.
            final Chain _tmpPreferredWeb3Network = __converter.jsonToChain(_tmp_10);
            final boolean _tmpHasShownDappSecurityHint;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfHasShownDappSecurityHint);
            _tmpHasShownDappSecurityHint = _tmp_11 != 0;
            // The constructor arguments follow the same thirteen-column order as the INSERT
            // statement.
            _item = new HostnameSettings(_tmpHost,_tmpIsPrivate,_tmpExcludedFromAdblock,_tmpExcludedFromTrackerBlocking,_tmpExcludeFromCookieDialogBlocking,_tmpExcludedFromSecureConnections,_tmpAudioCaptureGranted,_tmpGeolocationGranted,_tmpMidiSysExGranted,_tmpVideoCaptureGranted,_tmpWeb3Granted,_tmpPreferredWeb3Network,_tmpHasShownDappSecurityHint);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query only when the callable is finalized, because the Flow may re-run
      // it many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up the row for one host and private flag, synchronously on the calling thread, and
   * returns null when no row matches. Example: host x with isPrivate true binds x and 1, so a row
   * stored for x with isPrivate 0 is not found.
   */
  @Override
  public HostnameSettings findSiteSettings(final String hostname, final boolean isPrivate) {
    final String _sql = "SELECT * FROM HostnameSettings WHERE host = ? AND isPrivate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null hostname binds NULL, and host = NULL is never true in SQL, so a null hostname always
    // yields null.
    if (hostname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hostname);
    }
    _argIndex = 2;
    final int _tmp = isPrivate ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
      final int _cursorIndexOfExcludedFromAdblock = CursorUtil.getColumnIndexOrThrow(_cursor, "excludedFromAdblock");
      final int _cursorIndexOfExcludedFromTrackerBlocking = CursorUtil.getColumnIndexOrThrow(_cursor, "excludedFromTrackerBlocking");
      final int _cursorIndexOfExcludeFromCookieDialogBlocking = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeFromCookieDialogBlocking");
      final int _cursorIndexOfExcludedFromSecureConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "excludedFromSecureConnections");
      final int _cursorIndexOfAudioCaptureGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "audioCaptureGranted");
      final int _cursorIndexOfGeolocationGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "geolocationGranted");
      final int _cursorIndexOfMidiSysExGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "midiSysExGranted");
      final int _cursorIndexOfVideoCaptureGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCaptureGranted");
      final int _cursorIndexOfWeb3Granted = CursorUtil.getColumnIndexOrThrow(_cursor, "web3Granted");
      final int _cursorIndexOfPreferredWeb3Network = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredWeb3Network");
      final int _cursorIndexOfHasShownDappSecurityHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShownDappSecurityHint");
      final HostnameSettings _result;
      // Only the first matching row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final boolean _tmpIsPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_1 != 0;
        final boolean _tmpExcludedFromAdblock;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfExcludedFromAdblock);
        _tmpExcludedFromAdblock = _tmp_2 != 0;
        final boolean _tmpExcludedFromTrackerBlocking;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExcludedFromTrackerBlocking);
        _tmpExcludedFromTrackerBlocking = _tmp_3 != 0;
        final boolean _tmpExcludeFromCookieDialogBlocking;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExcludeFromCookieDialogBlocking);
        _tmpExcludeFromCookieDialogBlocking = _tmp_4 != 0;
        final boolean _tmpExcludedFromSecureConnections;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExcludedFromSecureConnections);
        _tmpExcludedFromSecureConnections = _tmp_5 != 0;
        final Boolean _tmpAudioCaptureGranted;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAudioCaptureGranted)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfAudioCaptureGranted);
        }
        if (_tmp_6 == null) {
          _tmpAudioCaptureGranted = null;
        } else {
          _tmpAudioCaptureGranted = _tmp_6 != 0;
        }
        final Boolean _tmpGeolocationGranted;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfGeolocationGranted)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfGeolocationGranted);
        }
        if (_tmp_7 == null) {
          _tmpGeolocationGranted = null;
        } else {
          _tmpGeolocationGranted = _tmp_7 != 0;
        }
        final Boolean _tmpMidiSysExGranted;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfMidiSysExGranted)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfMidiSysExGranted);
        }
        if (_tmp_8 == null) {
          _tmpMidiSysExGranted = null;
        } else {
          _tmpMidiSysExGranted = _tmp_8 != 0;
        }
        final Boolean _tmpVideoCaptureGranted;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfVideoCaptureGranted)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfVideoCaptureGranted);
        }
        if (_tmp_9 == null) {
          _tmpVideoCaptureGranted = null;
        } else {
          _tmpVideoCaptureGranted = _tmp_9 != 0;
        }
        final Boolean _tmpWeb3Granted;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfWeb3Granted)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfWeb3Granted);
        }
        if (_tmp_10 == null) {
          _tmpWeb3Granted = null;
        } else {
          _tmpWeb3Granted = _tmp_10 != 0;
        }
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfPreferredWeb3Network)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfPreferredWeb3Network);
        }
        final Chain _tmpPreferredWeb3Network = __converter.jsonToChain(_tmp_11);
        final boolean _tmpHasShownDappSecurityHint;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfHasShownDappSecurityHint);
        _tmpHasShownDappSecurityHint = _tmp_12 != 0;
        _result = new HostnameSettings(_tmpHost,_tmpIsPrivate,_tmpExcludedFromAdblock,_tmpExcludedFromTrackerBlocking,_tmpExcludeFromCookieDialogBlocking,_tmpExcludedFromSecureConnections,_tmpAudioCaptureGranted,_tmpGeolocationGranted,_tmpMidiSysExGranted,_tmpVideoCaptureGranted,_tmpWeb3Granted,_tmpPreferredWeb3Network,_tmpHasShownDappSecurityHint);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike in observeAll, this query is used once, so it is released together with the cursor.
      _statement.release();
    }
  }

  /**
   * Runs the superclass's reset inside one transaction. If it throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back its writes. Transactions the superclass opens nest
   * inside this one and commit only with it. No main-thread assertion is made here, unlike in
   * clearAll and saveSiteSettings.
   */
  @Override
  public void resetSiteSettings(final String hostname, final boolean isPrivate) {
    __db.beginTransaction();
    try {
      super.resetSiteSettings(hostname, isPrivate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction wrapping as resetSiteSettings. The nullable isEnabled is forwarded
   * unchanged, so null reaches the superclass as is.
   */
  @Override
  public void setJavaScriptEnabled(final String hostname, final boolean isPrivate,
      final Boolean isEnabled) {
    __db.beginTransaction();
    try {
      super.setJavaScriptEnabled(hostname, isPrivate, isEnabled);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass's popup update in a transaction, so its reads and writes commit together
   * or not at all.
   */
  @Override
  public void setPopupsAllowed(final String hostname, final boolean isPrivate,
      final boolean isAllowed) {
    __db.beginTransaction();
    try {
      super.setPopupsAllowed(hostname, isPrivate, isAllowed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional wrapping for the cookie flag; an exception from the superclass rolls back
   * any partial write.
   */
  @Override
  public void setCookiesAllowed(final String hostname, final boolean isPrivate,
      final boolean isAllowed) {
    __db.beginTransaction();
    try {
      super.setCookiesAllowed(hostname, isPrivate, isAllowed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional wrapping for the location flag; the non-null boolean is forwarded as given.
   */
  @Override
  public void setLocationAllowed(final String hostname, final boolean isPrivate,
      final boolean allowed) {
    __db.beginTransaction();
    try {
      super.setLocationAllowed(hostname, isPrivate, allowed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * allowed may be null and is forwarded unchanged inside the transaction.
   */
  @Override
  public void setNotificationsAllowed(final String hostname, final boolean isPrivate,
      final Boolean allowed) {
    __db.beginTransaction();
    try {
      super.setNotificationsAllowed(hostname, isPrivate, allowed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional wrapping for the camera flag.
   */
  @Override
  public void setCameraAllowed(final String hostname, final boolean isPrivate,
      final boolean allowed) {
    __db.beginTransaction();
    try {
      super.setCameraAllowed(hostname, isPrivate, allowed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The nullable microphone flag is forwarded unchanged inside one transaction.
   */
  @Override
  public void setMicrophoneAllowed(final String hostname, final boolean isPrivate,
      final Boolean allowed) {
    __db.beginTransaction();
    try {
      super.setMicrophoneAllowed(hostname, isPrivate, allowed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The chain, which may be null, is forwarded inside one transaction. How it is written is
   * decided by the superclass.
   */
  @Override
  public void setChain(final String hostname, final boolean isPrivate, final Chain chain) {
    __db.beginTransaction();
    try {
      super.setChain(hostname, isPrivate, chain);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The nullable flag is forwarded unchanged inside one transaction.
   */
  @Override
  public void setAdsBlocked(final String hostname, final boolean isPrivate,
      final Boolean shouldUseDefault) {
    __db.beginTransaction();
    try {
      super.setAdsBlocked(hostname, isPrivate, shouldUseDefault);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The nullable autoplay flag is forwarded unchanged inside one transaction.
   */
  @Override
  public void setAutoplayAllowed(final String hostname, final boolean isPrivate,
      final Boolean shouldAllow) {
    __db.beginTransaction();
    try {
      super.setAutoplayAllowed(hostname, isPrivate, shouldAllow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one row in its own transaction after checking that the caller is off the
   * main thread. An exception from insert skips setTransactionSuccessful, so nothing is written.
   */
  @Override
  public void saveSiteSettings(final HostnameSettings siteSettings) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHostnameSettings.insert(siteSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the shared immutable empty list from Collections.emptyList.
   */
  public static List<Class<?>> noClasses() {
    return Collections.emptyList();
  }
}
