/*
 * Implements the app's Room database. It builds one data-access object per area on first request,
 * declares the SQLite schema of ten tables, and checks an existing file against that schema when
 * it is opened. Room calls createOpenHelper during setup. The RoomOpenHelper built there runs
 * createAllTables for a new file, onValidateSchema after opening or migrating, and onOpen to turn
 * on foreign keys and start invalidation tracking. Each DAO is given this object and runs its
 * queries through it. clearAllTables empties every table in one transaction, then checkpoints and
 * compacts the file.
 */
package com.opera.cryptobrowser.models;

import androidx.annotation.NonNull;
import androidx.room.util.TableInfo;

import app.blacklist.db.BlacklistedFavoriteDao;
import app.blacklist.db.BlacklistedFavoriteDaoImpl;

import com.opera.cryptobrowser.notifications.models.NotificationDao;
import com.opera.cryptobrowser.notifications.models.NotificationDaoImpl;

import app.download.DownloadDaoImpl;
import app.download.DownloadsDao;

import favorites.FavoriteDao;
import favorites.FavoriteDaoImpl;

import app.history.HistoryDao;
import app.history.HistoryStore;
import app.history.HostnameSettingsDaoImpl;
import app.history.SiteSettingsRepository;
import app.history.TabStore;
import app.history.TabStoreImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import price.PriceDao;
import price.PriceDaoImpl;

import app.web3.session.Web3SessionDao;
import app.web3.session.Web3SessionDaoImpl;

/**
 * Every DAO field starts null and is filled at most once per database object by its getter, so all
 * callers on any thread share that one instance until the database object is discarded.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached result of getBlacklistDao. It is volatile so that a thread reading it outside the lock
   * sees a fully constructed TabStoreImpl once another thread has stored it, rather than a
   * reference published before construction finished.
   */
  private volatile TabStore web3SessionDao;

  /**
   * Cached result of getFavoriteDao, and null until its first call; volatile for the same
   * lock-free read as the other fields.
   */
  private volatile HistoryStore downloadDao;

  /**
   * Cached result of getTabDao, holding a HostnameSettingsDaoImpl once created.
   */
  private volatile SiteSettingsRepository favoriteDao;

  /**
   * Cached result of getEldeViaDao, holding a DownloadDaoImpl once created.
   */
  private volatile DownloadsDao historyDao;

  /**
   * Cached result of getNotificationDao.
   */
  private volatile  NotificationDao notificationDao;

  /**
   * Cached result of getPriceDao.
   */
  private volatile  PriceDao cryptoDao;

  /**
   * Cached result of getCryptoDao, holding a Web3SessionDaoImpl once created.
   */
  private volatile Web3SessionDao eldeViaDao;

  /**
   * Cached result of getWalletStorageDao, holding a FavoriteDaoImpl once created.
   */
  private volatile FavoriteDao web3Dao;

  /**
   * Cached result of getWeb3SessionDao, holding a BlacklistedFavoriteDaoImpl once created.
   */
  private volatile  BlacklistedFavoriteDao walletStorageDao;

  /**
   * Double-checked lazy creation. After the first call, the unlocked read returns at once. Only
   * while the field is still null do callers contend for the lock on this object.
   */
  @Override
  public DownloadsDao getEldeViaDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      // Two threads can both see null above. The lock makes them enter one at a time, and the
      // second one's re-check below finds the first one's instance, so DownloadDaoImpl is built
      // only once.
      synchronized(this) {
        if(historyDao == null) {
          // The DAO keeps a reference to this database, which it uses to run its statements.
          historyDao = new DownloadDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getEldeViaDao, here for the blacklisted-favorite DAO.
   */
  @Override
  public BlacklistedFavoriteDao getWeb3SessionDao() {
    if (walletStorageDao != null) {
      return walletStorageDao;
    } else {
      // The lock is the database object itself, which all getters share. A slow constructor in one
      // getter therefore briefly delays first calls to the others.
      synchronized(this) {
        if(walletStorageDao == null) {
          walletStorageDao = new BlacklistedFavoriteDaoImpl(this);
        }
        return walletStorageDao;
      }
    }
  }

  /**
   * Returns the shared FavoriteDaoImpl, creating it on the first call.
   */
  @Override
  public FavoriteDao getWalletStorageDao() {
    if (web3Dao != null) {
      return web3Dao;
    } else {
      synchronized(this) {
        // The re-check inside the lock is what prevents a second construction when two first calls
        // race.
        if(web3Dao == null) {
          web3Dao = new FavoriteDaoImpl(this);
        }
        return web3Dao;
      }
    }
  }

  /**
   * Returns the shared HistoryDao instance behind the HistoryStore type, creating it on first use.
   */
  @Override
  public HistoryStore getFavoriteDao() {
    if (downloadDao != null) {
      return downloadDao;
    } else {
      synchronized(this) {
        if(downloadDao == null) {
          downloadDao = new HistoryDao(this);
        }
        return downloadDao;
      }
    }
  }

  /**
   * Returns the shared NotificationDaoImpl, created under the lock only when the field is still
   * null.
   */
  @Override
  public  NotificationDao getNotificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  /**
   * Returns the shared HostnameSettingsDaoImpl behind the SiteSettingsRepository type.
   */
  @Override
  public SiteSettingsRepository getTabDao() {
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new HostnameSettingsDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }

  /**
   * Returns the shared PriceDaoImpl, created once per database object.
   */
  @Override
  public  PriceDao getPriceDao() {
    if (cryptoDao != null) {
      return cryptoDao;
    } else {
      synchronized(this) {
        if(cryptoDao == null) {
          cryptoDao = new PriceDaoImpl(this);
        }
        return cryptoDao;
      }
    }
  }

  /**
   * Returns the shared TabStoreImpl, created once per database object.
   */
  @Override
  public TabStore getBlacklistDao() {
    if (web3SessionDao != null) {
      return web3SessionDao;
    } else {
      synchronized(this) {
        if(web3SessionDao == null) {
          web3SessionDao = new TabStoreImpl(this);
        }
        return web3SessionDao;
      }
    }
  }

  /**
   * Returns the shared Web3SessionDaoImpl, created once per database object.
   */
  @Override
  public Web3SessionDao getCryptoDao() {
    if (eldeViaDao != null) {
      return eldeViaDao;
    } else {
      synchronized(this) {
        if(eldeViaDao == null) {
          eldeViaDao = new Web3SessionDaoImpl(this);
        }
        return eldeViaDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed on
    // the builder, because the deletes and VACUUM below can block for a long time.
    super.assertNotMainThread();
    // Opens the file if it is not open yet, so onOpen has already run and foreign keys are on by
    // this point.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes share one transaction, so either every table is emptied or, after a
      // failure, none is.
      super.beginTransaction();
      // Postpones foreign-key checks until commit. Rows can then be removed in any table order
      // even though web3_sessions references Tab and Favorite references itself. At commit every
      // table is empty, so no reference is left dangling.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `HistoryEntry`");
      _db.execSQL("DELETE FROM `Tab`");
      _db.execSQL("DELETE FROM `EldeViaEntry`");
      _db.execSQL("DELETE FROM `HostnameSettings`");
      _db.execSQL("DELETE FROM `Downloads`");
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `wallet_storage`");
      _db.execSQL("DELETE FROM `web3_sessions`");
      _db.execSQL("DELETE FROM `Favorite`");
      _db.execSQL("DELETE FROM `BlacklistedFavorite`");
      // Without this mark, endTransaction rolls back and the tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // In finally, so a throwing DELETE still closes the transaction, as a rollback, before the
      // exception leaves the method.
      super.endTransaction();
      // With write-ahead logging, a FULL checkpoint copies the logged changes into the main file
      // before compaction. The returned cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If a caller still holds an outer transaction
      // on this connection, the rebuild is skipped and the rows stay deleted.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that pages freed by the deletes are returned to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // No full-text tables exist, so there are no shadow tables to map back to content tables.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No views are declared, so no view depends on any table.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers of the invalidation tracker can only watch these ten names. A new table must be
    // added here, as well as in createAllTables and clearAllTables, or changes to it go
    // unreported.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryEntry","Tab","EldeViaEntry","HostnameSettings","Downloads","Notification","wallet_storage","web3_sessions","Favorite","BlacklistedFavorite");
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(@NonNull final androidx.room.DatabaseConfiguration configuration) {
    // The number given to Delegate is the schema version. RoomOpenHelper compares it with the
    // file's stored version to decide between create, migrate and plain open. The two strings
    // passed after the delegate are the expected identity hash, which must equal the value written
    // into room_master_table below, and a legacy hash that is also accepted.
    final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(16) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The URL is the primary key, so each address has one history row, and inserting an
        // existing URL conflicts instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryEntry` (`url` TEXT NOT NULL, `hostname` TEXT NOT NULL, `faviconUrl` TEXT, `title` TEXT NOT NULL, `lastVisit` INTEGER NOT NULL, `visitCount` INTEGER NOT NULL, `ignoreInIxnoRa` INTEGER NOT NULL, `eldeViaOnly` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // Non-unique index that serves ordering or filtering by last visit time; the two below do
        // the same for visit count and host.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_HistoryEntry_lastVisit` ON `HistoryEntry` (`lastVisit`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_HistoryEntry_visitCount` ON `HistoryEntry` (`visitCount`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_HistoryEntry_hostname` ON `HistoryEntry` (`hostname`)");
        // Tab rows get an autoincremented key that never reuses the key of a deleted row.
        // web3_sessions.tab_id refers to this column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tab` (`url` TEXT NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `faviconUrl` TEXT, `lastInteraction` INTEGER, `isDesktopMode` INTEGER NOT NULL, `deviceId` TEXT, `remoteId` INTEGER, `isPrivate` INTEGER NOT NULL, `originatorId` INTEGER NOT NULL, `originatorIsPrivate` INTEGER NOT NULL, `key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Indexes position, device id and remote id; the last two are nullable, and NULL values
        // are indexed as well.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Tab_position` ON `Tab` (`position`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Tab_deviceId` ON `Tab` (`deviceId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Tab_remoteId` ON `Tab` (`remoteId`)");
        // Keyed by openUrl rather than hostname, so one host can have several rows. The hostname
        // index below speeds up lookups by host.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EldeViaEntry` (`hostname` TEXT NOT NULL, `title` TEXT, `openUrl` TEXT NOT NULL, `lastVisit` INTEGER NOT NULL, `visitCount` INTEGER NOT NULL, `userEdited` INTEGER NOT NULL, `faviconUrl` TEXT, `trackingUrls` TEXT, `pinTimeStamp` INTEGER, `dappId` TEXT, `userCount24h` INTEGER, `transaction24h` INTEGER, `categories` TEXT, PRIMARY KEY(`openUrl`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EldeViaEntry_hostname` ON `EldeViaEntry` (`hostname`)");
        // The composite key (host, isPrivate) allows two rows per host, for example ("a.com", 0)
        // and ("a.com", 1). This keeps a host's private and non-private settings apart. The
        // nullable *Granted columns can hold NULL alongside integer values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HostnameSettings` (`host` TEXT NOT NULL, `isPrivate` INTEGER NOT NULL, `excludedFromAdblock` INTEGER NOT NULL, `excludedFromTrackerBlocking` INTEGER NOT NULL, `excludeFromCookieDialogBlocking` INTEGER NOT NULL, `excludedFromSecureConnections` INTEGER NOT NULL, `audioCaptureGranted` INTEGER, `geolocationGranted` INTEGER, `midiSysExGranted` INTEGER, `videoCaptureGranted` INTEGER, `web3Granted` INTEGER, `preferredWeb3Network` TEXT, `hasShownDappSecurityHint` INTEGER NOT NULL, PRIMARY KEY(`host`, `isPrivate`))");
        // The download id comes from AUTOINCREMENT. Byte counts and the date are required
        // integers, while eTag and mimeType may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `controlStatus` TEXT NOT NULL, `currentBytes` INTEGER NOT NULL, `date` INTEGER NOT NULL, `eTag` TEXT, `failureCount` INTEGER NOT NULL, `filename` TEXT NOT NULL, `mimeType` TEXT, `requestHeaders` TEXT NOT NULL, `retryDelay` INTEGER NOT NULL, `saveDirUrl` TEXT NOT NULL, `saveUrl` TEXT NOT NULL, `sourceUrl` TEXT NOT NULL, `status` TEXT NOT NULL, `totalBytes` INTEGER NOT NULL)");
        // A single table holds every notification row. The columns prefixed price_, transaction_
        // and crypto_info_ are all nullable, so a row need not fill any of those groups. Only id,
        // created_at, url, type, shown and seen are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `shown` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `price_symbol` TEXT, `price_oldPrice` REAL, `price_newPrice` REAL, `transaction_coinType` INTEGER, `transaction_id` TEXT, `transaction_receiver` TEXT, `transaction_sender` TEXT, `transaction_token` TEXT, `transaction_value` TEXT, `transaction_chainId` INTEGER, `transaction_status` TEXT, `crypto_info_abLi` TEXT, `crypto_info_ruleId` TEXT, `crypto_info_uri` TEXT, `crypto_info_clickUrl` TEXT, `crypto_info_extra` TEXT, `crypto_info_topic` TEXT)");
        // The key (key, encrypted) allows the same key twice, once per encrypted value. The
        // separate index below serves lookups by key alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_storage` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `encrypted` INTEGER NOT NULL, PRIMARY KEY(`key`, `encrypted`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_wallet_storage_key` ON `wallet_storage` (`key`)");
        // With foreign keys on, deleting a Tab row deletes its sessions, and changing a Tab key
        // rewrites tab_id to match. The tab_id index keeps that cascade from scanning the whole
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `web3_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_id` INTEGER NOT NULL, `address` TEXT NOT NULL, `chain` TEXT NOT NULL, `origin` TEXT NOT NULL, `session_id` INTEGER NOT NULL, `provider` TEXT NOT NULL, `state` TEXT, FOREIGN KEY(`tab_id`) REFERENCES `Tab`(`key`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_web3_sessions_tab_id` ON `web3_sessions` (`tab_id`)");
        // Favorites form a tree through parentId. Deleting a row removes its children and, in
        // turn, their children. A NULL parentId means the row references no parent. Updates to id
        // take no action.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER, `url` TEXT, `title` TEXT, `iconUrl` TEXT, `trackingUrls` TEXT, `openCount` INTEGER NOT NULL, `position` INTEGER NOT NULL, `origin` INTEGER NOT NULL, FOREIGN KEY(`parentId`) REFERENCES `Favorite`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Favorite_parentId` ON `Favorite` (`parentId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Favorite_url` ON `Favorite` (`url`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Favorite_position` ON `Favorite` (`position`)");
        // The url index is not unique, so the same URL can be listed more than once with different
        // ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BlacklistedFavorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `addedAt` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BlacklistedFavorite_url` ON `BlacklistedFavorite` (`url`)");
        // Room's bookkeeping table. It holds one row whose fixed id is reused by the INSERT OR
        // REPLACE below, so the row is overwritten rather than duplicated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is compared on later opens with the one given to RoomOpenHelper. A
        // mismatch makes Room refuse the file instead of reading data with an unexpected layout.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd495c9b0221ba9824a9fe6bc11118eef')");
      }

      // Used for destructive migration when no migration path exists and fallback was allowed.
      // createAllTables then rebuilds the schema empty.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `HistoryEntry`");
        _db.execSQL("DROP TABLE IF EXISTS `Tab`");
        _db.execSQL("DROP TABLE IF EXISTS `EldeViaEntry`");
        _db.execSQL("DROP TABLE IF EXISTS `HostnameSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `Downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `wallet_storage`");
        _db.execSQL("DROP TABLE IF EXISTS `web3_sessions`");
        _db.execSQL("DROP TABLE IF EXISTS `Favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `BlacklistedFavorite`");
        // mCallbacks is null when the builder registered no callbacks. Each registered callback is
        // then told, in registration order, that the data was discarded.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once for a newly created file after createAllTables, letting registered callbacks
      // seed initial rows.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stored before anything else so that the database object and its DAOs can use this
        // connection, including from the callbacks below.
        mDatabase = _db;
        // SQLite leaves foreign keys off on each new connection. Without this, the cascades on
        // web3_sessions and Favorite would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection before any registered callback runs.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Drops triggers carrying Room's full-text sync prefix, so none left behind by migration
        // scripts survive.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table's expected shape with what the file holds, in the same order as
      // createAllTables, and stops at the first mismatch. A false result makes RoomOpenHelper
      // throw, with this message naming the table, the expected shape and the found shape.
      @Override
      public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHistoryEntry = new HashMap<String, TableInfo.Column>(8);
        // The Column arguments are name, declared type, not-null flag, position in the primary key
        // (0 when not part of it), default value and origin flag. Here url is position 1, matching
        // PRIMARY KEY(`url`).
        _columnsHistoryEntry.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsHistoryEntry.put("hostname", new TableInfo.Column("hostname", "TEXT", true, 0, null, 1));
        _columnsHistoryEntry.put("faviconUrl", new TableInfo.Column("faviconUrl", "TEXT", false, 0, null, 1));
        _columnsHistoryEntry.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHistoryEntry.put("lastVisit", new TableInfo.Column("lastVisit", "INTEGER", true, 0, null, 1));
        _columnsHistoryEntry.put("visitCount", new TableInfo.Column("visitCount", "INTEGER", true, 0, null, 1));
        _columnsHistoryEntry.put("ignoreInIxnoRa", new TableInfo.Column("ignoreInIxnoRa", "INTEGER", true, 0, null, 1));
        _columnsHistoryEntry.put("eldeViaOnly", new TableInfo.Column("eldeViaOnly", "INTEGER", true, 0, null, 1));
        // HistoryEntry declares no foreign keys, so the expected set is empty and must match an
        // empty set read from the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryEntry = new HashSet<TableInfo.Index>(3);
        // Index arguments are the name, the unique flag (false here), the column list and the sort
        // order for each column.
        _indicesHistoryEntry.add(new TableInfo.Index("index_HistoryEntry_lastVisit", false, Arrays.asList("lastVisit"), Arrays.asList("ASC")));
        _indicesHistoryEntry.add(new TableInfo.Index("index_HistoryEntry_visitCount", false, Arrays.asList("visitCount"), Arrays.asList("ASC")));
        _indicesHistoryEntry.add(new TableInfo.Index("index_HistoryEntry_hostname", false, Arrays.asList("hostname"), Arrays.asList("ASC")));
        final TableInfo _infoHistoryEntry = new TableInfo("HistoryEntry", _columnsHistoryEntry, _foreignKeysHistoryEntry, _indicesHistoryEntry);
        // Reads the live columns, foreign keys and indices of the table from the open file for
        // comparison.
        final TableInfo _existingHistoryEntry = TableInfo.read(_db, "HistoryEntry");
        // Any drift, such as a changed type, nullability, key position or index, fails validation
        // here before any DAO can read the table.
        if (! _infoHistoryEntry.equals(_existingHistoryEntry)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "HistoryEntry(com.opera.cryptobrowser.models.HistoryEntry).\n"
                  + " Expected:\n" + _infoHistoryEntry + "\n"
                  + " Found:\n" + _existingHistoryEntry);
        }
        final HashMap<String, TableInfo.Column> _columnsTab = new HashMap<String, TableInfo.Column>(12);
        _columnsTab.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsTab.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsTab.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTab.put("faviconUrl", new TableInfo.Column("faviconUrl", "TEXT", false, 0, null, 1));
        _columnsTab.put("lastInteraction", new TableInfo.Column("lastInteraction", "INTEGER", false, 0, null, 1));
        _columnsTab.put("isDesktopMode", new TableInfo.Column("isDesktopMode", "INTEGER", true, 0, null, 1));
        _columnsTab.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsTab.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", false, 0, null, 1));
        _columnsTab.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
        _columnsTab.put("originatorId", new TableInfo.Column("originatorId", "INTEGER", true, 0, null, 1));
        _columnsTab.put("originatorIsPrivate", new TableInfo.Column("originatorIsPrivate", "INTEGER", true, 0, null, 1));
        // key is primary-key position 1, matching the autoincremented column in CREATE TABLE.
        _columnsTab.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTab = new HashSet<TableInfo.Index>(3);
        _indicesTab.add(new TableInfo.Index("index_Tab_position", false, Arrays.asList("position"), Arrays.asList("ASC")));
        _indicesTab.add(new TableInfo.Index("index_Tab_deviceId", false, Arrays.asList("deviceId"), Arrays.asList("ASC")));
        _indicesTab.add(new TableInfo.Index("index_Tab_remoteId", false, Arrays.asList("remoteId"), Arrays.asList("ASC")));
        final TableInfo _infoTab = new TableInfo("Tab", _columnsTab, _foreignKeysTab, _indicesTab);
        final TableInfo _existingTab = TableInfo.read(_db, "Tab");
        if (! _infoTab.equals(_existingTab)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Tab(com.opera.cryptobrowser.models.TabEntry).\n"
                  + " Expected:\n" + _infoTab + "\n"
                  + " Found:\n" + _existingTab);
        }
        final HashMap<String, TableInfo.Column> _columnsEldeViaEntry = new HashMap<String, TableInfo.Column>(13);
        _columnsEldeViaEntry.put("hostname", new TableInfo.Column("hostname", "TEXT", true, 0, null, 1));
        _columnsEldeViaEntry.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        // openUrl, not hostname, carries primary-key position 1, matching the SQL definition.
        _columnsEldeViaEntry.put("openUrl", new TableInfo.Column("openUrl", "TEXT", true, 1, null, 1));
        _columnsEldeViaEntry.put("lastVisit", new TableInfo.Column("lastVisit", "INTEGER", true, 0, null, 1));
        _columnsEldeViaEntry.put("visitCount", new TableInfo.Column("visitCount", "INTEGER", true, 0, null, 1));
        _columnsEldeViaEntry.put("userEdited", new TableInfo.Column("userEdited", "INTEGER", true, 0, null, 1));
        _columnsEldeViaEntry.put("faviconUrl", new TableInfo.Column("faviconUrl", "TEXT", false, 0, null, 1));
        _columnsEldeViaEntry.put("trackingUrls", new TableInfo.Column("trackingUrls", "TEXT", false, 0, null, 1));
        _columnsEldeViaEntry.put("pinTimeStamp", new TableInfo.Column("pinTimeStamp", "INTEGER", false, 0, null, 1));
        _columnsEldeViaEntry.put("dappId", new TableInfo.Column("dappId", "TEXT", false, 0, null, 1));
        _columnsEldeViaEntry.put("userCount24h", new TableInfo.Column("userCount24h", "INTEGER", false, 0, null, 1));
        _columnsEldeViaEntry.put("transaction24h", new TableInfo.Column("transaction24h", "INTEGER", false, 0, null, 1));
        _columnsEldeViaEntry.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEldeViaEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEldeViaEntry = new HashSet<TableInfo.Index>(1);
        _indicesEldeViaEntry.add(new TableInfo.Index("index_EldeViaEntry_hostname", false, Arrays.asList("hostname"), Arrays.asList("ASC")));
        final TableInfo _infoEldeViaEntry = new TableInfo("EldeViaEntry", _columnsEldeViaEntry, _foreignKeysEldeViaEntry, _indicesEldeViaEntry);
        final TableInfo _existingEldeViaEntry = TableInfo.read(_db, "EldeViaEntry");
        if (! _infoEldeViaEntry.equals(_existingEldeViaEntry)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "EldeViaEntry(com.opera.cryptobrowser.ixnora.EldeViaEntry).\n"
                  + " Expected:\n" + _infoEldeViaEntry + "\n"
                  + " Found:\n" + _existingEldeViaEntry);
        }
        final HashMap<String, TableInfo.Column> _columnsHostnameSettings = new HashMap<String, TableInfo.Column>(13);
        // Positions 1 and 2 on host and isPrivate encode the order of the composite key PRIMARY
        // KEY(`host`, `isPrivate`).
        _columnsHostnameSettings.put("host", new TableInfo.Column("host", "TEXT", true, 1, null, 1));
        _columnsHostnameSettings.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 2, null, 1));
        _columnsHostnameSettings.put("excludedFromAdblock", new TableInfo.Column("excludedFromAdblock", "INTEGER", true, 0, null, 1));
        _columnsHostnameSettings.put("excludedFromTrackerBlocking", new TableInfo.Column("excludedFromTrackerBlocking", "INTEGER", true, 0, null, 1));
        _columnsHostnameSettings.put("excludeFromCookieDialogBlocking", new TableInfo.Column("excludeFromCookieDialogBlocking", "INTEGER", true, 0, null, 1));
        _columnsHostnameSettings.put("excludedFromSecureConnections", new TableInfo.Column("excludedFromSecureConnections", "INTEGER", true, 0, null, 1));
        _columnsHostnameSettings.put("audioCaptureGranted", new TableInfo.Column("audioCaptureGranted", "INTEGER", false, 0, null, 1));
        _columnsHostnameSettings.put("geolocationGranted", new TableInfo.Column("geolocationGranted", "INTEGER", false, 0, null, 1));
        _columnsHostnameSettings.put("midiSysExGranted", new TableInfo.Column("midiSysExGranted", "INTEGER", false, 0, null, 1));
        _columnsHostnameSettings.put("videoCaptureGranted", new TableInfo.Column("videoCaptureGranted", "INTEGER", false, 0, null, 1));
        _columnsHostnameSettings.put("web3Granted", new TableInfo.Column("web3Granted", "INTEGER", false, 0, null, 1));
        _columnsHostnameSettings.put("preferredWeb3Network", new TableInfo.Column("preferredWeb3Network", "TEXT", false, 0, null, 1));
        _columnsHostnameSettings.put("hasShownDappSecurityHint", new TableInfo.Column("hasShownDappSecurityHint", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHostnameSettings = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected, because HostnameSettings declares none beyond its primary key.
        final HashSet<TableInfo.Index> _indicesHostnameSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHostnameSettings = new TableInfo("HostnameSettings", _columnsHostnameSettings, _foreignKeysHostnameSettings, _indicesHostnameSettings);
        final TableInfo _existingHostnameSettings = TableInfo.read(_db, "HostnameSettings");
        if (! _infoHostnameSettings.equals(_existingHostnameSettings)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "HostnameSettings(com.opera.cryptobrowser.models.HostnameSettings).\n"
                  + " Expected:\n" + _infoHostnameSettings + "\n"
                  + " Found:\n" + _existingHostnameSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(15);
        // The id is the only primary-key column. The remaining fourteen columns must match both
        // the declared type and the NOT NULL flag used in CREATE TABLE.
        _columnsDownloads.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDownloads.put("controlStatus", new TableInfo.Column("controlStatus", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("currentBytes", new TableInfo.Column("currentBytes", "INTEGER", true, 0, null, 1));
        _columnsDownloads.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsDownloads.put("eTag", new TableInfo.Column("eTag", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("failureCount", new TableInfo.Column("failureCount", "INTEGER", true, 0, null, 1));
        _columnsDownloads.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("requestHeaders", new TableInfo.Column("requestHeaders", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("retryDelay", new TableInfo.Column("retryDelay", "INTEGER", true, 0, null, 1));
        _columnsDownloads.put("saveDirUrl", new TableInfo.Column("saveDirUrl", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("saveUrl", new TableInfo.Column("saveUrl", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("sourceUrl", new TableInfo.Column("sourceUrl", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloads = new TableInfo("Downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
        final TableInfo _existingDownloads = TableInfo.read(_db, "Downloads");
        if (! _infoDownloads.equals(_existingDownloads)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Downloads(com.opera.cryptobrowser.downloads.DownloadEntry).\n"
                  + " Expected:\n" + _infoDownloads + "\n"
                  + " Found:\n" + _existingDownloads);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(23);
        // All twenty-three columns are listed. The prefixed groups are expected nullable, and only
        // the first six carry the not-null flag.
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsNotification.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("price_symbol", new TableInfo.Column("price_symbol", "TEXT", false, 0, null, 1));
        // Prices are stored as REAL, so they round-trip as floating-point values.
        _columnsNotification.put("price_oldPrice", new TableInfo.Column("price_oldPrice", "REAL", false, 0, null, 1));
        _columnsNotification.put("price_newPrice", new TableInfo.Column("price_newPrice", "REAL", false, 0, null, 1));
        _columnsNotification.put("transaction_coinType", new TableInfo.Column("transaction_coinType", "INTEGER", false, 0, null, 1));
        _columnsNotification.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", false, 0, null, 1));
        _columnsNotification.put("transaction_receiver", new TableInfo.Column("transaction_receiver", "TEXT", false, 0, null, 1));
        _columnsNotification.put("transaction_sender", new TableInfo.Column("transaction_sender", "TEXT", false, 0, null, 1));
        _columnsNotification.put("transaction_token", new TableInfo.Column("transaction_token", "TEXT", false, 0, null, 1));
        _columnsNotification.put("transaction_value", new TableInfo.Column("transaction_value", "TEXT", false, 0, null, 1));
        _columnsNotification.put("transaction_chainId", new TableInfo.Column("transaction_chainId", "INTEGER", false, 0, null, 1));
        _columnsNotification.put("transaction_status", new TableInfo.Column("transaction_status", "TEXT", false, 0, null, 1));
        _columnsNotification.put("crypto_info_abLi", new TableInfo.Column("crypto_info_abLi", "TEXT", false, 0, null, 1));
        _columnsNotification.put("crypto_info_ruleId", new TableInfo.Column("crypto_info_ruleId", "TEXT", false, 0, null, 1));
        _columnsNotification.put("crypto_info_uri", new TableInfo.Column("crypto_info_uri", "TEXT", false, 0, null, 1));
        _columnsNotification.put("crypto_info_clickUrl", new TableInfo.Column("crypto_info_clickUrl", "TEXT", false, 0, null, 1));
        _columnsNotification.put("crypto_info_extra", new TableInfo.Column("crypto_info_extra", "TEXT", false, 0, null, 1));
        _columnsNotification.put("crypto_info_topic", new TableInfo.Column("crypto_info_topic", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Notification(com.opera.cryptobrowser.notifications.models.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsWalletStorage = new HashMap<String, TableInfo.Column>(3);
        _columnsWalletStorage.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsWalletStorage.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        // encrypted is primary-key position 2, after key at position 1, matching PRIMARY
        // KEY(`key`, `encrypted`).
        _columnsWalletStorage.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletStorage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletStorage = new HashSet<TableInfo.Index>(1);
        _indicesWalletStorage.add(new TableInfo.Index("index_wallet_storage_key", false, Arrays.asList("key"), Arrays.asList("ASC")));
        final TableInfo _infoWalletStorage = new TableInfo("wallet_storage", _columnsWalletStorage, _foreignKeysWalletStorage, _indicesWalletStorage);
        final TableInfo _existingWalletStorage = TableInfo.read(_db, "wallet_storage");
        if (! _infoWalletStorage.equals(_existingWalletStorage)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "wallet_storage(com.opera.cryptobrowser.storage.StorageItem).\n"
                  + " Expected:\n" + _infoWalletStorage + "\n"
                  + " Found:\n" + _existingWalletStorage);
        }
        final HashMap<String, TableInfo.Column> _columnsWeb3Sessions = new HashMap<String, TableInfo.Column>(8);
        _columnsWeb3Sessions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWeb3Sessions.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", true, 0, null, 1));
        _columnsWeb3Sessions.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsWeb3Sessions.put("chain", new TableInfo.Column("chain", "TEXT", true, 0, null, 1));
        _columnsWeb3Sessions.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, 1));
        _columnsWeb3Sessions.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 0, null, 1));
        _columnsWeb3Sessions.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, 1));
        _columnsWeb3Sessions.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeb3Sessions = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. Here both actions are CASCADE,
        // matching the SQL.
        _foreignKeysWeb3Sessions.add(new TableInfo.ForeignKey("Tab", "CASCADE", "CASCADE", Arrays.asList("tab_id"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesWeb3Sessions = new HashSet<TableInfo.Index>(1);
        _indicesWeb3Sessions.add(new TableInfo.Index("index_web3_sessions_tab_id", false, Arrays.asList("tab_id"), Arrays.asList("ASC")));
        final TableInfo _infoWeb3Sessions = new TableInfo("web3_sessions", _columnsWeb3Sessions, _foreignKeysWeb3Sessions, _indicesWeb3Sessions);
        final TableInfo _existingWeb3Sessions = TableInfo.read(_db, "web3_sessions");
        if (! _infoWeb3Sessions.equals(_existingWeb3Sessions)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "web3_sessions(com.opera.cryptobrowser.pageView.web3.Web3Session).\n"
                  + " Expected:\n" + _infoWeb3Sessions + "\n"
                  + " Found:\n" + _existingWeb3Sessions);
        }
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(9);
        _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavorite.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
        _columnsFavorite.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("trackingUrls", new TableInfo.Column("trackingUrls", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("openCount", new TableInfo.Column("openCount", "INTEGER", true, 0, null, 1));
        _columnsFavorite.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsFavorite.put("origin", new TableInfo.Column("origin", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(1);
        // On-delete CASCADE comes before on-update NO ACTION in the argument order, matching the
        // self-reference declared in the Favorite CREATE TABLE.
        _foreignKeysFavorite.add(new TableInfo.ForeignKey("Favorite", "CASCADE", "NO ACTION", Arrays.asList("parentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(3);
        _indicesFavorite.add(new TableInfo.Index("index_Favorite_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
        _indicesFavorite.add(new TableInfo.Index("index_Favorite_url", false, Arrays.asList("url"), Arrays.asList("ASC")));
        _indicesFavorite.add(new TableInfo.Index("index_Favorite_position", false, Arrays.asList("position"), Arrays.asList("ASC")));
        final TableInfo _infoFavorite = new TableInfo("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(_db, "Favorite");
        if (! _infoFavorite.equals(_existingFavorite)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Favorite(com.opera.cryptobrowser.favorites.Favorite).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsBlacklistedFavorite = new HashMap<String, TableInfo.Column>(3);
        _columnsBlacklistedFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBlacklistedFavorite.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsBlacklistedFavorite.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlacklistedFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlacklistedFavorite = new HashSet<TableInfo.Index>(1);
        _indicesBlacklistedFavorite.add(new TableInfo.Index("index_BlacklistedFavorite_url", false, Arrays.asList("url"), Arrays.asList("ASC")));
        final TableInfo _infoBlacklistedFavorite = new TableInfo("BlacklistedFavorite", _columnsBlacklistedFavorite, _foreignKeysBlacklistedFavorite, _indicesBlacklistedFavorite);
        final TableInfo _existingBlacklistedFavorite = TableInfo.read(_db, "BlacklistedFavorite");
        if (! _infoBlacklistedFavorite.equals(_existingBlacklistedFavorite)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "BlacklistedFavorite(com.opera.cryptobrowser.favorites.blacklist.BlacklistedFavorite).\n"
                  + " Expected:\n" + _infoBlacklistedFavorite + "\n"
                  + " Found:\n" + _existingBlacklistedFavorite);
        }
        // Reached only when all ten tables matched, so the file may be used as is.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d495c9b0221ba9824a9fe6bc11118eef", "d9102c9df729846df74c19684fea97e3");
    // The configuration carries the context, the file name and the callback that drives creation,
    // migration and validation. Per the SQLite support library, a null name gives an in-memory
    // database.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration, which lets callers swap the SQLite
    // implementation without touching this class.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // All nine DAO interfaces returned by the getters above are listed, each paired with the class
    // its getter instantiates.
    _typeConvertersMap.put(TabStore.class, TabStoreImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryStore.class, HistoryDao.dependencies());
    _typeConvertersMap.put(SiteSettingsRepository.class, HostnameSettingsDaoImpl.noClasses());
    _typeConvertersMap.put(DownloadsDao.class, DownloadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PriceDao.class, PriceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(Web3SessionDao.class, Web3SessionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BlacklistedFavoriteDao.class, BlacklistedFavoriteDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(@NonNull final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so any version upgrade relies on migrations given to
    // the builder or on destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because no automatic migration exists that could need a spec class.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
