/*
 * Stores download records in the Downloads table of a Room database and reads them back as a
 * single row, a live observed row, or pages ordered by id. The constructor builds three write
 * pieces once: an insert-or-replace adapter, an update adapter and a shared delete statement. Each
 * write runs in its own transaction after a main-thread check. Every read maps the same fifteen
 * columns by name into a DownloadEntry, passing the two status columns and the date through the
 * converter fields that the writes also use. Bind indexes in the adapters must follow the column
 * order in their SQL, so a schema change touches both queries, both bind methods and all three row
 * readers together.
 */
package app.download;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.paging.LimitOffsetPagingSource;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.browser.DateConverter;
import app.browser.EnumConverter;
import app.browser.StatusConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.paging.PagingSource;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDaoImpl implements DownloadsDao {
  private final RoomDatabase __db;

  // Reused by every insert call; its bind method fills the fifteen placeholders of the query
  // returned by its createQuery.
  private final EntityInsertionAdapter<DownloadEntry> __insertionAdapterOfDownloadEntry;

  // Reused by every update call; its bind method fills sixteen placeholders, the last being the
  // WHERE key.
  private final EntityDeletionOrUpdateAdapter<DownloadEntry> __updateAdapterOfDownloadEntry;

  // Turns ControlStatus values into the text stored in controlStatus and back again; both bind
  // methods and all three readers use this one instance, so both directions must stay in step with
  // rows already stored.
  private final EnumConverter __controlStatusConverter = new EnumConverter();

  // The date column holds a long, and this instance converts a Date to and from it for every read
  // and write path here.
  private final DateConverter __dateConverter = new DateConverter();

  // Converts DownloadStatus values to and from the text kept in the status column, shared the same
  // way as the control-status converter.
  private final StatusConverter __statusConverter = new StatusConverter();

  // A single compiled DELETE reused across deleteById calls through acquire and release, instead
  // of compiling the SQL each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntry = new EntityInsertionAdapter<DownloadEntry>(__db) {
      @Override
      public String createQuery() {
        // The id placeholder is wrapped in nullif(?, 0), so an entry whose downloadId is 0 binds
        // NULL and SQLite assigns a fresh id, while an entry with id 7 is written as id 7 and OR
        // REPLACE swaps out any conflicting row instead of failing. The column order here fixes
        // bind indexes 1 to 15 below.
        return "INSERT OR REPLACE INTO `Downloads` (`id`,`controlStatus`,`currentBytes`,`date`,`eTag`,`failureCount`,`filename`,`mimeType`,`requestHeaders`,`retryDelay`,`saveDirUrl`,`saveUrl`,`sourceUrl`,`status`,`totalBytes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntry value) {
        // Index 1 feeds nullif, so a downloadId of 0 here means "assign a new id".
        stmt.bindLong(1, value.getDownloadId());
        // The converter's result may be null; that case is stored as SQL NULL instead of being
        // handed to bindString.
        final String _tmp = __controlStatusConverter.enumName(value.getControlStatus());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getCurrentBytes());
        // The date has no null branch: it is always bound as the long returned by the converter.
        stmt.bindLong(4, __dateConverter.toMillis(value.getDate()));
        if (value.getETag() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getETag());
        }
        stmt.bindLong(6, value.getFailureCount());
        if (value.getFilename() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilename());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMimeType());
        }
        if (value.getRequestHeaders() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequestHeaders());
        }
        stmt.bindLong(10, value.getRetryDelay());
        if (value.getSaveDirUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSaveDirUrl());
        }
        if (value.getSaveUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSaveUrl());
        }
        if (value.getSourceUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSourceUrl());
        }
        final String _tmp_1 = __statusConverter.enumName(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        // Index 15 is the last column in the INSERT list; adding a column means extending both the
        // list and this binding sequence.
        stmt.bindLong(15, value.getTotalBytes());
      }
    };
    this.__updateAdapterOfDownloadEntry = new EntityDeletionOrUpdateAdapter<DownloadEntry>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including id, which is set to the same value used in the
        // WHERE clause. OR ABORT makes a constraint violation fail the statement with an
        // exception. A WHERE that matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `Downloads` SET `id` = ?,`controlStatus` = ?,`currentBytes` = ?,`date` = ?,`eTag` = ?,`failureCount` = ?,`filename` = ?,`mimeType` = ?,`requestHeaders` = ?,`retryDelay` = ?,`saveDirUrl` = ?,`saveUrl` = ?,`sourceUrl` = ?,`status` = ?,`totalBytes` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntry value) {
        // Index 1 sets id to itself, because index 16 binds the same downloadId for the WHERE
        // match.
        stmt.bindLong(1, value.getDownloadId());
        final String _tmp = __controlStatusConverter.enumName(value.getControlStatus());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getCurrentBytes());
        stmt.bindLong(4, __dateConverter.toMillis(value.getDate()));
        if (value.getETag() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getETag());
        }
        stmt.bindLong(6, value.getFailureCount());
        if (value.getFilename() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilename());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMimeType());
        }
        if (value.getRequestHeaders() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequestHeaders());
        }
        stmt.bindLong(10, value.getRetryDelay());
        if (value.getSaveDirUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSaveDirUrl());
        }
        if (value.getSaveUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSaveUrl());
        }
        if (value.getSourceUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSourceUrl());
        }
        final String _tmp_1 = __statusConverter.enumName(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        stmt.bindLong(15, value.getTotalBytes());
        // Binding the same downloadId as index 1 keeps the row's key unchanged while locating it.
        stmt.bindLong(16, value.getDownloadId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose id equals the bound value; an id that is not stored
        // deletes nothing.
        final String _query = "DELETE FROM Downloads WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DownloadEntry entry) {
    // Room throws here when called on the main thread unless the database was built to allow
    // main-thread queries; the same check guards every blocking method below.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDownloadEntry.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadEntry entry) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long downloadId) {
    __db.assertNotMainThread();
    // acquire hands back the shared compiled statement when it is free, so repeated deletes reuse
    // one prepared DELETE.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, downloadId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement even when the delete throws; without it, later
      // calls could not reuse the shared statement.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, DownloadEntry> getDownloadsFactory() {
    // A fixed order is needed because the paging source slices the result with LIMIT and OFFSET.
    // With a page size of 20, offset 0 yields the 20 highest ids and offset 20 the next 20; an
    // unordered query could repeat or skip rows between pages.
    final String _sql = "SELECT * FROM Downloads ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<DownloadEntry>(_statement, __db, "Downloads") {
      @Override
      protected List<DownloadEntry> convertRows(final Cursor cursor) {
        // Columns are looked up by name because SELECT * does not fix their positions here; a
        // missing column throws rather than reading the wrong field. Each page resolves the
        // indexes once and reuses them for all its rows.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfControlStatus = CursorUtil.getColumnIndexOrThrow(cursor, "controlStatus");
        final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(cursor, "currentBytes");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(cursor, "eTag");
        final int _cursorIndexOfFailureCount = CursorUtil.getColumnIndexOrThrow(cursor, "failureCount");
        final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
        final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
        final int _cursorIndexOfRequestHeaders = CursorUtil.getColumnIndexOrThrow(cursor, "requestHeaders");
        final int _cursorIndexOfRetryDelay = CursorUtil.getColumnIndexOrThrow(cursor, "retryDelay");
        final int _cursorIndexOfSaveDirUrl = CursorUtil.getColumnIndexOrThrow(cursor, "saveDirUrl");
        final int _cursorIndexOfSaveUrl = CursorUtil.getColumnIndexOrThrow(cursor, "saveUrl");
        final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(cursor, "sourceUrl");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
        // The list is sized to the page's row count, since each row produces exactly one entry.
        final List<DownloadEntry> _result = new ArrayList<DownloadEntry>(cursor.getCount());
        // moveToNext starts from before the first row, so every row of the page is visited once
        // and an empty page yields an empty list.
        while(cursor.moveToNext()) {
          final DownloadEntry _item;
          final long downloadId;
          downloadId = cursor.getLong(_cursorIndexOfId);
          final ControlStatus controlStatus;
          final String _tmp;
          // Text columns are tested with isNull before getString so a stored NULL becomes null;
          // the numeric columns are read directly with getLong or getInt.
          if (cursor.isNull(_cursorIndexOfControlStatus)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfControlStatus);
          }
          controlStatus = __controlStatusConverter.fromName(_tmp);
          final long currentBytes;
          currentBytes = cursor.getLong(_cursorIndexOfCurrentBytes);
          final long _tmp_1;
          // The date column is read as a long and only then turned into a Date by the shared
          // converter, mirroring toMillis on the write side.
          _tmp_1 = cursor.getLong(_cursorIndexOfDate);
          final Date date;
          date = __dateConverter.toDate(_tmp_1);
          final String eTag;
          if (cursor.isNull(_cursorIndexOfETag)) {
            eTag = null;
          } else {
            eTag = cursor.getString(_cursorIndexOfETag);
          }
          final int failureCount;
          failureCount = cursor.getInt(_cursorIndexOfFailureCount);
          final String filename;
          if (cursor.isNull(_cursorIndexOfFilename)) {
            filename = null;
          } else {
            filename = cursor.getString(_cursorIndexOfFilename);
          }
          final String mimeType;
          if (cursor.isNull(_cursorIndexOfMimeType)) {
            mimeType = null;
          } else {
            mimeType = cursor.getString(_cursorIndexOfMimeType);
          }
          final String requestHeaders;
          if (cursor.isNull(_cursorIndexOfRequestHeaders)) {
            requestHeaders = null;
          } else {
            requestHeaders = cursor.getString(_cursorIndexOfRequestHeaders);
          }
          final int retryDelay;
          retryDelay = cursor.getInt(_cursorIndexOfRetryDelay);
          final String saveDirUrl;
          if (cursor.isNull(_cursorIndexOfSaveDirUrl)) {
            saveDirUrl = null;
          } else {
            saveDirUrl = cursor.getString(_cursorIndexOfSaveDirUrl);
          }
          final String saveUrl;
          if (cursor.isNull(_cursorIndexOfSaveUrl)) {
            saveUrl = null;
          } else {
            saveUrl = cursor.getString(_cursorIndexOfSaveUrl);
          }
          final String sourceUrl;
          if (cursor.isNull(_cursorIndexOfSourceUrl)) {
            sourceUrl = null;
          } else {
            sourceUrl = cursor.getString(_cursorIndexOfSourceUrl);
          }
          final DownloadStatus status;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfStatus);
          }
          status = __statusConverter.fromName(_tmp_2);
          final long totalBytes;
          totalBytes = cursor.getLong(_cursorIndexOfTotalBytes);
          // Arguments follow the order of DownloadEntry's constructor, not the cursor's column
          // order; a reordering there must be mirrored here and in the other two readers.
          _item = new DownloadEntry(downloadId,controlStatus,currentBytes,date,eTag,failureCount,filename,mimeType,requestHeaders,retryDelay,saveDirUrl,saveUrl,sourceUrl,status,totalBytes);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public LiveData<DownloadEntry> observeById(final long downloadId) {
    final String _sql = "SELECT * FROM Downloads WHERE id = ? LIMIT 1";
    // The statement is bound once and kept for every rerun of the query, so it cannot be released
    // when this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadId);
    // The table list tells the invalidation tracker what to watch, and false means each rerun does
    // not open a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new Callable<DownloadEntry>() {
      @Override
      public DownloadEntry call() {
        // false asks for the cursor without copying it into memory, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfControlStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "controlStatus");
          final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfFailureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failureCount");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfRequestHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaders");
          final int _cursorIndexOfRetryDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "retryDelay");
          final int _cursorIndexOfSaveDirUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDirUrl");
          final int _cursorIndexOfSaveUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "saveUrl");
          final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final DownloadEntry _result;
          // LIMIT 1 allows at most one row, so moveToFirst alone separates "found" from "absent".
          if(_cursor.moveToFirst()) {
            final long downloadId;
            downloadId = _cursor.getLong(_cursorIndexOfId);
            final ControlStatus controlStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfControlStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfControlStatus);
            }
            controlStatus = __controlStatusConverter.fromName(_tmp);
            final long currentBytes;
            currentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            final Date date;
            date = __dateConverter.toDate(_tmp_1);
            final String eTag;
            if (_cursor.isNull(_cursorIndexOfETag)) {
              eTag = null;
            } else {
              eTag = _cursor.getString(_cursorIndexOfETag);
            }
            final int failureCount;
            failureCount = _cursor.getInt(_cursorIndexOfFailureCount);
            final String filename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              filename = null;
            } else {
              filename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String mimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              mimeType = null;
            } else {
              mimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final String requestHeaders;
            if (_cursor.isNull(_cursorIndexOfRequestHeaders)) {
              requestHeaders = null;
            } else {
              requestHeaders = _cursor.getString(_cursorIndexOfRequestHeaders);
            }
            final int retryDelay;
            retryDelay = _cursor.getInt(_cursorIndexOfRetryDelay);
            final String saveDirUrl;
            if (_cursor.isNull(_cursorIndexOfSaveDirUrl)) {
              saveDirUrl = null;
            } else {
              saveDirUrl = _cursor.getString(_cursorIndexOfSaveDirUrl);
            }
            final String saveUrl;
            if (_cursor.isNull(_cursorIndexOfSaveUrl)) {
              saveUrl = null;
            } else {
              saveUrl = _cursor.getString(_cursorIndexOfSaveUrl);
            }
            final String sourceUrl;
            if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
              sourceUrl = null;
            } else {
              sourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
            }
            final DownloadStatus status;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            status = __statusConverter.fromName(_tmp_2);
            final long totalBytes;
            totalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            _result = new DownloadEntry(downloadId,controlStatus,currentBytes,date,eTag,failureCount,filename,mimeType,requestHeaders,retryDelay,saveDirUrl,saveUrl,sourceUrl,status,totalBytes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the bound statement stays alive for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DownloadEntry getById(final long downloadId) {
    final String _sql = "SELECT * FROM Downloads WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadId);
    // The thread check comes after binding but before any database access, so a main-thread call
    // fails without running the query.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfControlStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "controlStatus");
      final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfFailureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failureCount");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfRequestHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaders");
      final int _cursorIndexOfRetryDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "retryDelay");
      final int _cursorIndexOfSaveDirUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDirUrl");
      final int _cursorIndexOfSaveUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "saveUrl");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final DownloadEntry _result;
      if(_cursor.moveToFirst()) {
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfId);
        final ControlStatus _tmpControlStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfControlStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfControlStatus);
        }
        _tmpControlStatus = __controlStatusConverter.fromName(_tmp);
        final long _tmpCurrentBytes;
        _tmpCurrentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        final Date _tmpDate;
        _tmpDate = __dateConverter.toDate(_tmp_1);
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        final int _tmpFailureCount;
        _tmpFailureCount = _cursor.getInt(_cursorIndexOfFailureCount);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final String _tmpRequestHeaders;
        if (_cursor.isNull(_cursorIndexOfRequestHeaders)) {
          _tmpRequestHeaders = null;
        } else {
          _tmpRequestHeaders = _cursor.getString(_cursorIndexOfRequestHeaders);
        }
        final int _tmpRetryDelay;
        _tmpRetryDelay = _cursor.getInt(_cursorIndexOfRetryDelay);
        final String _tmpSaveDirUrl;
        if (_cursor.isNull(_cursorIndexOfSaveDirUrl)) {
          _tmpSaveDirUrl = null;
        } else {
          _tmpSaveDirUrl = _cursor.getString(_cursorIndexOfSaveDirUrl);
        }
        final String _tmpSaveUrl;
        if (_cursor.isNull(_cursorIndexOfSaveUrl)) {
          _tmpSaveUrl = null;
        } else {
          _tmpSaveUrl = _cursor.getString(_cursorIndexOfSaveUrl);
        }
        final String _tmpSourceUrl;
        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
          _tmpSourceUrl = null;
        } else {
          _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        }
        final DownloadStatus _tmpStatus;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = __statusConverter.fromName(_tmp_2);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        _result = new DownloadEntry(_tmpDownloadId,_tmpControlStatus,_tmpCurrentBytes,_tmpDate,_tmpETag,_tmpFailureCount,_tmpFilename,_tmpMimeType,_tmpRequestHeaders,_tmpRetryDelay,_tmpSaveDirUrl,_tmpSaveUrl,_tmpSourceUrl,_tmpStatus,_tmpTotalBytes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled statement are released in finally, so a mapping exception
      // does not leak either one.
      _statement.release();
    }
  }

  // Returns an empty list because the converters this class uses are created as its own fields
  // rather than supplied by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Delegates to the interface's default implementation.
  @Override
  public Object getDistinct(final long downloadId, final Continuation<? super LiveData<DownloadEntry>> continuation) {
    // The Continuation parameter and Object return follow the Kotlin calling convention for
    // suspend functions: the result is either the LiveData itself or Kotlin's suspension marker.
    return DownloadsDao.DefaultImpls.getDistinct(this, downloadId, continuation);
  }
}
