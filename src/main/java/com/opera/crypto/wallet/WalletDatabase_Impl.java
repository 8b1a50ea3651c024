/*
 * Room database class for wallet schema version 22. createOpenHelper supplies a delegate that
 * creates, drops, opens and validates the tables. The TABLES and COLUMNS arrays pair each table
 * with its required columns by index, and the validation and the invalidation tracker both read
 * them. walletDao and subscriptionDao each create their DAO lazily, once per database instance.
 */
package com.opera.crypto.wallet;

import androidx.annotation.NonNull;
import androidx.room.util.TableInfo;

import app.wallet2.AccountDao;
import app.wallet2.AccountDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import notification.SubscriptionDao;
import notification.SubscriptionDao_Impl;

/**
 * The wallet database at version 22, as Room would generate it: the schema is the one that the migrations of
 * {@link WalletDatabase} build (tables wallets, accounts, tokens, tokens_info, collectibles, transactions, favorites,
 * subscriptions).
 */
@SuppressWarnings("unchecked")
public final class WalletDatabase_Impl extends WalletDatabase {
  /**
   * Volatile, so the unlocked read in walletDao sees a fully constructed DAO once another thread
   * has published it.
   */
  private volatile AccountDao _accountDao;

  private volatile SubscriptionDao _subscriptionDao;

  /**
   * Index i here must match COLUMNS[i]. dropAllTables, clearAllTables and the invalidation tracker
   * all walk this list, so a new table has to be added to both arrays.
   */
  private static final String[] TABLES = {"wallets", "accounts", "tokens", "tokens_info", "collectibles", "transactions", "favorites", "subscriptions"};

  /** The columns that each table must have after a migration. */
  private static final String[][] COLUMNS = {
    {"id", "secret", "imported", "passphrase_ack", "ext_id", "version"},
    {"id", "wallet_id", "coin_type", "data", "amount", "updated", "used", "unconfirmed", "active", "position"},
    {"id", "account_id", "updated", "amount", "identifier", "name", "symbol", "decimals", "type", "transfer_method"},
    {"net", "updated", "coin_type", "identifier", "name", "symbol", "decimals", "type", "transfer_method"},
    {"id", "account_id", "contract", "name", "updated", "token_id", "icon", "description", "url"},
    {"id", "hash", "log_index", "account_id", "from", "to", "type", "token_id", "value", "time", "block", "status"},
    {"name", "address", "coin_type"},
    {"account", "coin_type", "token", "payload_hash", "chain_id"},
  };

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(@NonNull final androidx.room.DatabaseConfiguration configuration) {
    // 22 is the schema version. Room compares the two hash strings passed after the delegate with
    // the identity_hash stored in room_master_table when the database opens, so they must match
    // the value inserted in createAllTables.
    final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(22) {
      @Override
      public void createAllTables(@NonNull androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already holds some of the tables without
        // failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `secret` BLOB NOT NULL, `imported` INTEGER NOT NULL, `passphrase_ack` INTEGER NOT NULL, `ext_id` TEXT, `version` INTEGER NOT NULL)");
        // ON DELETE CASCADE removes a wallet's accounts when the wallet row is deleted. Tokens,
        // collectibles and transactions cascade from accounts in the same way. SQLite only
        // enforces this while foreign_keys is on, which onOpen sets.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallet_id` INTEGER NOT NULL, `coin_type` INTEGER NOT NULL, `data` TEXT NOT NULL, `amount` TEXT NOT NULL, `updated` INTEGER NOT NULL, `used` INTEGER NOT NULL, `unconfirmed` TEXT NOT NULL, `active` INTEGER NOT NULL, `position` INTEGER NOT NULL, FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_accounts_wallet_id` ON `accounts` (`wallet_id`)");
        // The unique pair allows at most one account per coin type in a wallet. A second insert
        // with the same wallet_id and coin_type violates the index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_accounts_wallet_id_coin_type` ON `accounts` (`wallet_id`, `coin_type`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tokens` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `amount` TEXT NOT NULL, `identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `type` INTEGER NOT NULL, `transfer_method` TEXT NOT NULL, FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tokens_account_id` ON `tokens` (`account_id`)");
        // Keyed by (net, identifier, coin_type) with no foreign key, so these rows are not removed
        // when an account or wallet is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tokens_info` (`net` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `coin_type` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `type` INTEGER NOT NULL, `transfer_method` TEXT NOT NULL, PRIMARY KEY(`net`, `identifier`, `coin_type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collectibles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `contract` TEXT NOT NULL, `name` TEXT NOT NULL, `updated` INTEGER NOT NULL, `token_id` TEXT NOT NULL, `icon` TEXT NOT NULL, `description` TEXT NOT NULL, `url` TEXT NOT NULL, FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_collectibles_account_id` ON `collectibles` (`account_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT NOT NULL, `log_index` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `type` INTEGER NOT NULL, `token_id` TEXT NOT NULL, `value` TEXT NOT NULL, `time` INTEGER NOT NULL, `block` INTEGER NOT NULL, `status` INTEGER NOT NULL, FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_account_id` ON `transactions` (`account_id`)");
        // The key is the address alone: saving the same address text under another coin_type
        // conflicts with the existing row rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`name` TEXT NOT NULL, `address` TEXT NOT NULL, `coin_type` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        // The key includes chain_id, so one account and coin type can hold a separate row per
        // chain. The index on token lets rows be found by token without a full scan.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`account` TEXT NOT NULL, `coin_type` INTEGER NOT NULL, `token` TEXT NOT NULL, `payload_hash` TEXT NOT NULL, `chain_id` INTEGER NOT NULL, PRIMARY KEY(`account`, `coin_type`, `chain_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriptions_token` ON `subscriptions` (`token`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the two strings passed to RoomOpenHelper. Otherwise the
        // identity check on open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c0a3f36f1c2b4e7a9d5e8b1f6a2c4d22')");
      }

      @Override
      public void dropAllTables(@NonNull androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Drops the tables in TABLES order, then tells each registered callback that a destructive
        // migration took place.
        for (final String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase _db) {
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stored before the callbacks run, so a callback can already use the database through this
        // instance.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Hooks the invalidation tracker to this connection, so writes to the tracked tables cause
        // observed queries to run again.
        internalInitInvalidationTracker(_db);
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      // Checks only that each table has at least the listed columns. Extra columns, column types,
      // keys and indexes are not compared. For example, a tokens table without transfer_method
      // returns false with a message naming tokens, the expected columns and the columns found,
      // and Room then refuses to open the database.
      @Override
      @NonNull
      public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(@NonNull androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // A missing table reads as having no columns, so its non-empty column list fails
        // containsAll and validation returns false for it.
        for (int _i = 0; _i < TABLES.length; _i++) {
          final TableInfo _existing = TableInfo.read(_db, TABLES[_i]);
          if (!_existing.columns.keySet().containsAll(Arrays.asList(COLUMNS[_i]))) {
            return new androidx.room.RoomOpenHelper.ValidationResult(false, TABLES[_i] + ".\n"
                    + " Expected columns:\n" + Arrays.toString(COLUMNS[_i]) + "\n"
                    + " Found:\n" + _existing);
          }
        }
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c0a3f36f1c2b4e7a9d5e8b1f6a2c4d22", "c0a3f36f1c2b4e7a9d5e8b1f6a2c4d22");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps stay empty and the tracker
    // watches only TABLES.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Room fails this call on the main thread unless the database builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit, so deleting wallets before their dependent rows
      // cannot fail partway. Every table is empty by the time of the commit.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      for (final String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed and the checkpoint taken even if a DELETE
      // threw.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked creation under the database's monitor: every caller receives the same
   * AccountDao instance.
   */
  @Override
  public AccountDao walletDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as walletDao: every caller receives the same SubscriptionDao
   * instance.
   */
  @Override
  public SubscriptionDao subscriptionDao() {
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    } else {
      synchronized(this) {
        if(_subscriptionDao == null) {
          _subscriptionDao = new SubscriptionDao_Impl(this);
        }
        return _subscriptionDao;
      }
    }
  }
}
