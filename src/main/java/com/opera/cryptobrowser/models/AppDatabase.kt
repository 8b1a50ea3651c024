/*
 * Defines a Room database and the SQL migrations that bring an existing on-device SQLite file from
 * schema version 1 up to 16. Callers build it through create, which first lets them adjust the
 * Room builder and then registers the full migration list. When an older file is opened, Room runs
 * the matching migrations one after another until it reaches the target version. Most steps add
 * nullable or defaulted columns. Several steps rebuild a table by copying it, dropping the old one
 * and renaming the copy, because SQLite's ALTER TABLE can only add columns, not change existing
 * ones; the last step moves visited-site entries into a new favorites tree.
 */
package com.opera.cryptobrowser.models

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomDatabase.Builder
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.transaction
import app.history.TabStore
import app.web3.session.Web3SessionDao
import app.history.SiteSettingsRepository
import app.blacklist.db.BlacklistedFavoriteDao
import com.opera.cryptobrowser.notifications.models.NotificationDao
import app.download.DownloadsDao
import favorites.FavoriteDao
import app.history.HistoryStore
import price.PriceDao

/**
 * Abstract Room database; the companion holds the builder entry point and every schema step, and
 * the abstract members below hand out data-access objects.
 */
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Builds the database file called name; cb runs with the builder as its receiver, so a
         * caller can add options before the migrations are attached.
         */
        fun create(
            context: Context,
            name: String,
            cb: Builder<AppDatabase>.() -> Unit
        ): AppDatabase {
            // The caller's block is applied before addMigrations, so migrations are registered no
            // matter what cb configures; build only sets up the database, and migrations run when
            // it is first opened.
            return Room.databaseBuilder(context, AppDatabase::class.java, name)
                .apply(cb)
                .addMigrations(*getMigrations())
                .build()
        }

        /**
         * Returns the same array instance that create passes to the builder, not a copy.
         */
        fun getMigrations(): Array<Migration> {
            return MIGRATIONS
        }

        /**
         * Adds a column to HostnameSettings; existing rows get NULL because the column has a NULL
         * default.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE HostnameSettings ADD COLUMN web3Granted INTEGER DEFAULT NULL")
            }
        }

        /**
         * Rebuilds Notification by copy, drop and rename inside one transaction, so a failure at
         * any step rolls back and leaves the old table in place.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    // The transaction extension begins a transaction, marks it successful only if
                    // the block returns normally, and then ends it.
                    transaction {
                        // Rebuild the Notification table and add the price columns
                        execSQL(
                            """
                            CREATE TABLE Notification_backup
                                         (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                         `created_at` INTEGER NOT NULL,
                                         `url` TEXT NOT NULL,
                                         `type` TEXT NOT NULL,
                                         `shown` INTEGER NOT NULL,
                                         `seen` INTEGER NOT NULL,
                                         `transaction_coinType` INTEGER,
                                         `transaction_id` TEXT,
                                         `transaction_receiver` TEXT,
                                         `transaction_sender` TEXT,
                                         `transaction_token` TEXT,
                                         `transaction_value` TEXT,
                                         `transaction_chainId` INTEGER,
                                         `transaction_status` TEXT)
                            """
                        )

                        // The SELECT list is positional and must match the fourteen columns of
                        // Notification_backup in the same order, because no target column list is
                        // given.
                        execSQL(
                            """
                            INSERT INTO Notification_backup
                                 SELECT id,
                                        created_at,
                                        url,
                                        type,
                                        shown,
                                        seen,
                                        transaction_coinType,
                                        transaction_id,
                                        transaction_receiver,
                                        transaction_sender,
                                        transaction_token,
                                        transaction_value,
                                        transaction_chainId,
                                        transaction_status
                                   FROM Notification
                            """
                        )
                        // The old table is dropped before the rename, which frees the name
                        // Notification for the copy.
                        execSQL(
                            "DROP TABLE Notification"
                        )

                        // The three price columns are added to the copy after the data is moved,
                        // so every existing notification ends up with NULL price fields.
                        execSQL(
                            "ALTER TABLE Notification_backup ADD COLUMN price_symbol TEXT"
                        )

                        execSQL(
                            "ALTER TABLE Notification_backup ADD COLUMN price_oldPrice REAL"
                        )

                        execSQL(
                            "ALTER TABLE Notification_backup ADD COLUMN price_newPrice REAL"
                        )
                        // After this rename, the rebuilt table with the price columns carries the
                        // original name.
                        execSQL(
                            "ALTER TABLE Notification_backup RENAME TO Notification"
                        )
                    }
                }
            }
        }

        // update Notification table
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            // Adds six nullable TEXT columns to Notification; existing rows get NULL in each, and
            // no transaction wraps these statements.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(
                        "ALTER TABLE Notification ADD COLUMN crypto_info_abLi TEXT"
                    )
                    execSQL(
                        "ALTER TABLE Notification ADD COLUMN crypto_info_ruleId TEXT"
                    )
                    execSQL(
                        "ALTER TABLE Notification ADD COLUMN crypto_info_uri TEXT"
                    )
                    execSQL(
                        "ALTER TABLE Notification ADD COLUMN crypto_info_clickUrl TEXT"
                    )
                    execSQL(
                        "ALTER TABLE Notification ADD COLUMN crypto_info_extra TEXT"
                    )
                    execSQL(
                        "ALTER TABLE Notification ADD COLUMN crypto_info_topic TEXT"
                    )
                }
            }
        }

        // Added WalletStorage table for secure and insecure storage in wallet
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            // Creates the wallet_storage table. Its primary key is (key, encrypted), so the same
            // key can be stored once with encrypted set to 0 and once with it set to 1.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(
                        "CREATE TABLE IF NOT EXISTS `wallet_storage` (`key` TEXT NOT NULL, " +
                            "`value` TEXT NOT NULL, `encrypted` INTEGER NOT NULL, PRIMARY KEY(`key`, `encrypted`))"
                    )
                    // A separate index on key alone serves lookups by key without the encrypted
                    // flag, which the composite key ordering also covers but this index makes
                    // explicit.
                    execSQL("CREATE INDEX IF NOT EXISTS `index_wallet_storage_key` ON `wallet_storage` (`key`)")
                }
            }
        }

        /**
         * Creates web3_sessions tied to Tab rows. With foreign keys enabled in SQLite, deleting or
         * re-keying a tab deletes or updates its sessions through the CASCADE rules.
         */
        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(
                        """
                    CREATE TABLE IF NOT EXISTS `web3_sessions`
                                               (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                               `tab_id` INTEGER NOT NULL,
                                               `address` TEXT NOT NULL,
                                               `chain` TEXT NOT NULL,
                                               `origin` TEXT NOT NULL,
                                               `session_id` INTEGER NOT NULL,
                                               `provider` TEXT NOT NULL,
                                                FOREIGN KEY(`tab_id`) REFERENCES `Tab`(`key`) ON UPDATE CASCADE ON DELETE CASCADE)
                    """
                    )
                    // Indexes the child foreign-key column tab_id, so cascades from Tab and
                    // per-tab session lookups don't need a full table scan.
                    execSQL("CREATE INDEX IF NOT EXISTS `index_web3_sessions_tab_id` ON `web3_sessions` (`tab_id`)")
                }
            }
        }

        /**
         * Adds a nullable network preference to HostnameSettings; existing hosts get NULL.
         */
        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(
                        "ALTER TABLE HostnameSettings ADD COLUMN preferredWeb3Network TEXT DEFAULT NULL"
                    )
                }
            }
        }

        /**
         * SQLite requires a default when adding a NOT NULL column, so every existing host starts
         * with 0 for this flag.
         */
        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(
                        "ALTER TABLE HostnameSettings ADD COLUMN excludedFromTrackerBlocking INTEGER NOT NULL DEFAULT 0"
                    )
                }
            }
        }

        /**
         * Adds two nullable TEXT columns to EldeViaEntry; existing rows get NULL.
         */
        private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(
                        "ALTER TABLE EldeViaEntry ADD COLUMN faviconUrl TEXT"
                    )
                    execSQL(
                        "ALTER TABLE EldeViaEntry ADD COLUMN trackingUrls TEXT"
                    )
                }
            }
        }

        /**
         * Rebuilds EldeViaEntry with openUrl as its primary key plus new userEdited and
         * pinTimeStamp columns, then merges custom titles and starred URLs into it. All of this
         * runs in one transaction.
         */
        private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    transaction {
                        // The copy table has no AUTOINCREMENT id; openUrl alone identifies a row,
                        // so two old rows with the same openUrl can't both survive.
                        execSQL(
                            """CREATE TABLE EldeViaEntry_copy
             (`hostname` TEXT NOT NULL,
             `title` TEXT,
             `openUrl` TEXT NOT NULL,
             `lastVisit` INTEGER NOT NULL,
             `visitCount` INTEGER NOT NULL,
             `userEdited` INTEGER NOT NULL,
             `faviconUrl` TEXT,
             `trackingUrls` TEXT,
             `pinTimeStamp` INTEGER,
             PRIMARY KEY(`openUrl`))"""
                        )

                        // This index is created on the copy table, and SQLite keeps it attached,
                        // still under this name, after the copy is renamed to EldeViaEntry.
                        execSQL(
                            """CREATE INDEX IF NOT EXISTS `index_EldeViaEntry_copy_hostname`
                        ON EldeViaEntry_copy (`hostname`)"""
                        )

                        // INSERT OR IGNORE keeps the first row copied for each openUrl and
                        // silently skips later duplicates. Every copied row gets userEdited 0, and
                        // pinTimeStamp is left NULL because it is not in the column list.
                        execSQL(
                            """INSERT or IGNORE INTO EldeViaEntry_copy
                      (`hostname`,
                      `title`,
                      `openUrl`,
                      `lastVisit`,
                      `visitCount`,
                      `userEdited`,
                      `faviconUrl`,
                      `trackingUrls`)
               SELECT `hostname`,
                      `title`,
                      `openUrl`,
                      `lastVisit`,
                      `visitCount`,
                      0 AS `userEdited`,
                      `faviconUrl`,
                      `trackingUrls`
                 FROM EldeViaEntry"""
                        )

                        // The old table must be dropped before the copy can take its name.
                        execSQL("DROP TABLE EldeViaEntry")

                        execSQL("ALTER TABLE EldeViaEntry_copy RENAME TO EldeViaEntry")

                        // Copies a custom title onto each entry whose hostname has one. The WHERE
                        // EXISTS guard keeps entries without a custom title from having their
                        // title overwritten with NULL; if several custom titles share a hostname,
                        // LIMIT 1 takes one of them.
                        execSQL(
                            """UPDATE EldeViaEntry
   SET `title` =
       (SELECT `customTitle`
          FROM EldeViaCustomTitle
         WHERE EldeViaEntry.hostname = EldeViaCustomTitle.hostname LIMIT 1)
   WHERE EXISTS
       (SELECT * FROM EldeViaCustomTitle
         WHERE EldeViaCustomTitle.hostname = EldeViaEntry.hostname)"""
                        )

                        // Marks the same set of rows as user-edited: an entry whose hostname
                        // appears in EldeViaCustomTitle ends up with userEdited 1, and all others
                        // keep the 0 set during the copy.
                        execSQL(
                            """UPDATE EldeViaEntry
   SET `userEdited` =
       (SELECT 1 AS `userEdited`
          FROM EldeViaCustomTitle
         WHERE hostname = EldeViaCustomTitle.hostname LIMIT 1)
   WHERE EXISTS
       (SELECT * FROM EldeViaCustomTitle
         WHERE EldeViaCustomTitle.hostname = EldeViaEntry.hostname)"""
                        )

                        // Dropped only after both updates above, since each of them reads from
                        // this table.
                        execSQL("DROP TABLE EldeViaCustomTitle")

                        // Turns each starred URL into an entry whose hostname and openUrl are both
                        // the full url, with visitCount 1 and userEdited 1. lastVisit is the
                        // current time in milliseconds: strftime('%s') gives seconds, so 1000
                        // seconds becomes 1000000. Because of OR REPLACE, a starred url equal to
                        // an existing openUrl replaces that row and resets its trackingUrls and
                        // pinTimeStamp to NULL.
                        execSQL(
                            """INSERT or REPLACE INTO EldeViaEntry
                       (`hostname`,
                       `title`,
                       `openUrl`,
                       `lastVisit`,
                       `visitCount`,
                       `userEdited`,
                       `faviconUrl`)
                SELECT `url` AS `hostname`,
                       `title`,
                       `url`,
                       CAST(strftime('%s', 'now') AS INTEGER) * 1000 AS `lastVisit`,
                       1 AS `visitCount`,
                       1 AS `userEdited`,
                       `faviconUrl`
                  FROM StarredUrl"""
                        )

                        // StarredUrl is dropped last, after its rows have been merged.
                        execSQL("DROP TABLE StarredUrl")
                    }
                }
            }
        }

        /**
         * NOT NULL with DEFAULT 0 gives every existing host 0 for this hint flag.
         */
        private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(
                        "ALTER TABLE HostnameSettings ADD COLUMN hasShownDappSecurityHint INTEGER NOT NULL DEFAULT 0"
                    )
                }
            }
        }

        /**
         * Adds four nullable columns to EldeViaEntry; existing entries get NULL in each.
         */
        private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(
                        "ALTER TABLE EldeViaEntry ADD COLUMN dappId TEXT"
                    )
                    execSQL(
                        "ALTER TABLE EldeViaEntry ADD COLUMN categories TEXT"
                    )
                    execSQL(
                        "ALTER TABLE EldeViaEntry ADD COLUMN userCount24h INTEGER"
                    )
                    execSQL(
                        "ALTER TABLE EldeViaEntry ADD COLUMN transaction24h INTEGER"
                    )
                }
            }
        }

        /**
         * Existing hosts get 0 for this exclusion flag through the required default.
         */
        private val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(
                        "ALTER TABLE HostnameSettings ADD COLUMN excludedFromSecureConnections INTEGER NOT NULL DEFAULT 0"
                    )
                }
            }
        }

        /**
         * Rebuilds HostnameSettings with exactly the thirteen columns listed and the composite key
         * (host, isPrivate), all inside one transaction.
         */
        private val MIGRATION_13_14: Migration = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    transaction {
                        // Only these columns exist in the rebuilt table, so any other column the
                        // old table had is not carried over.
                        execSQL(
                            """CREATE TABLE HostnameSettingsBackup
             (host TEXT NOT NULL,
             isPrivate INTEGER NOT NULL,
             excludedFromAdblock INTEGER NOT NULL,
             excludedFromTrackerBlocking INTEGER NOT NULL,
             excludeFromCookieDialogBlocking INTEGER NOT NULL,
             excludedFromSecureConnections INTEGER NOT NULL,
             audioCaptureGranted INTEGER,
             geolocationGranted INTEGER,
             midiSysExGranted INTEGER,
             videoCaptureGranted INTEGER,
             web3Granted INTEGER,
             preferredWeb3Network TEXT,
             hasShownDappSecurityHint INTEGER NOT NULL,
             PRIMARY KEY(host, isPrivate)
            )"""
                        )
                        // A positional SELECT; its order must match the column order of
                        // HostnameSettingsBackup. Any old pair of rows sharing (host, isPrivate)
                        // would break the primary key and fail the whole transaction.
                        execSQL(
                            """INSERT INTO HostnameSettingsBackup
    SELECT host,
           isPrivate,
           excludedFromAdblock,
           excludedFromTrackerBlocking,
           excludeFromCookieDialogBlocking,
           excludedFromSecureConnections,
           audioCaptureGranted,
           geolocationGranted,
           midiSysExGranted,
           videoCaptureGranted,
           web3Granted,
           preferredWeb3Network,
           hasShownDappSecurityHint
      FROM HostnameSettings"""
                        )
                        // Drop, then rename, so the rebuilt table takes back the original name.
                        execSQL("DROP TABLE HostnameSettings")
                        execSQL(
                            "ALTER TABLE  HostnameSettingsBackup RENAME TO  HostnameSettings"
                        )
                    }
                }
            }
        }

        /**
         * Adds a nullable state column to web3_sessions and lowercases provider in every row.
         */
        private val MIGRATION_14_15: Migration = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(
                        "ALTER TABLE web3_sessions ADD COLUMN state TEXT"
                    )
                    // Lowercases every stored provider, so a value such as "MyWallet" becomes
                    // "mywallet".
                    execSQL(
                        "UPDATE web3_sessions SET provider = LOWER(provider)"
                    )
                }
            }
        }

        /**
         * Creates the Favorite tree and the BlacklistedFavorite table, then fills them from
         * EldeViaEntry. No transaction wraps these statements, and EldeViaEntry is left in place.
         */
        private val MIGRATION_15_16: Migration = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(
                        """
                    CREATE TABLE IF NOT EXISTS `Favorite` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `parentId` INTEGER,
                        `url` TEXT,
                        `title` TEXT,
                        `iconUrl` TEXT,
                        `trackingUrls` TEXT,
                        `openCount` INTEGER NOT NULL,
                        `position` INTEGER NOT NULL,
                        `origin` INTEGER NOT NULL,
                        FOREIGN KEY(`parentId`) REFERENCES `Favorite`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )
                """
                    )
                    // Indexes on parentId, url and position support the self-referencing foreign
                    // key, URL lookups and ordered reads.
                    execSQL("CREATE INDEX IF NOT EXISTS `index_Favorite_parentId` ON `Favorite` (`parentId`)")
                    execSQL("CREATE INDEX IF NOT EXISTS `index_Favorite_url` ON `Favorite` (`url`)")
                    execSQL("CREATE INDEX IF NOT EXISTS `index_Favorite_position` ON `Favorite` (`position`)")

                    execSQL(
                        """
                    CREATE TABLE IF NOT EXISTS `BlacklistedFavorite` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `url` TEXT NOT NULL,
                        `addedAt` INTEGER NOT NULL)
                """
                    )
                    execSQL("CREATE INDEX IF NOT EXISTS `index_BlacklistedFavorite_url` ON `BlacklistedFavorite` (`url`)")

                    // add "top level" folder
                    execSQL(
                        "INSERT INTO Favorite VALUES (?, NULL, NULL, NULL, NULL, NULL, 0, 0, ?)",
                        arrayOf(-1L, 0)
                    )
                    // Puts every entry with visitCount of at least 1 under the root folder with id
                    // -1. A NULL id lets AUTOINCREMENT assign ids, and the ORDER BY sets the
                    // insertion order: pinned entries first, newest pin first, then higher
                    // visitCount, then older lastVisit. origin is 3 for user-edited entries and 2
                    // otherwise, and position is set to 0 for now.
                    execSQL(
                        """
                    INSERT INTO Favorite 
                                SELECT NULL AS id,
                  -1 AS parentId,
                                    openUrl AS url,
                                               title,
                                 faviconUrl AS iconUrl,
                                               trackingUrls,
                                          0 AS openCount,
                                          0 AS position,
                                    (CASE WHEN userEdited
                                          THEN 3 ELSE 2 END)
                                            AS origin 
                                  FROM EldeViaEntry
                                 WHERE visitCount >= 1
                              ORDER BY pinTimeStamp DESC, visitCount DESC, lastVisit ASC
                """
                    )
                    // Entries with visitCount below 1 are not made favorites; they go to
                    // BlacklistedFavorite, with their lastVisit used as addedAt.
                    execSQL(
                        """
                    INSERT INTO BlacklistedFavorite
                                SELECT NULL AS id,
                                    openUrl AS url,
                                  lastVisit AS addedAt
                                  FROM EldeViaEntry
                                 WHERE visitCount < 1
                """
                    )

                    // Sets each non-root favorite's position to the number of non-root rows with a
                    // smaller id, so ids 1, 2 and 5 get positions 0, 1 and 2. The root folder with
                    // id -1 is excluded by id >= 0 and keeps position 0. OR REPLACE rewrites each
                    // row in place, keyed by its id.
                    execSQL(
                        """
                    INSERT OR REPLACE INTO Favorite
                                    SELECT id, parentId, url, title, iconUrl, trackingUrls, openCount,
                                          (SELECT COUNT(*) FROM Favorite f WHERE f.id >= 0 AND f.id < f2.id)
                                        AS position,
                                           origin
                                      FROM Favorite f2
                                     WHERE id >= 0
                """
                    )
                }
            }
        }

        /**
         * Declared after the migrations because companion properties are initialized in source
         * order; placed earlier, this array would capture nulls. Room matches each migration by
         * its start and end versions, not by its place in the array.
         */
        private val MIGRATIONS = arrayOf(
            MIGRATION_1_2,
            MIGRATION_2_3,
            MIGRATION_3_4,
            MIGRATION_4_5,
            MIGRATION_5_6,
            MIGRATION_6_7,
            MIGRATION_7_8,
            MIGRATION_8_9,
            MIGRATION_9_10,
            MIGRATION_10_11,
            MIGRATION_11_12,
            MIGRATION_12_13,
            MIGRATION_13_14,
            MIGRATION_14_15,
            MIGRATION_15_16
        )
    }

    /**
     * Callers reach the stored data only through these abstract accessors; each returns the type
     * declared on it.
     */
    abstract fun getTabDao(): SiteSettingsRepository
    abstract fun getEldeViaDao(): DownloadsDao
    abstract fun getNotificationDao(): NotificationDao
    abstract fun getPriceDao(): PriceDao
    abstract fun getBlacklistDao(): TabStore
    abstract fun getWalletStorageDao(): FavoriteDao
    abstract fun getWeb3SessionDao(): BlacklistedFavoriteDao
    abstract fun getFavoriteDao(): HistoryStore
    abstract fun getCryptoDao(): Web3SessionDao
}
