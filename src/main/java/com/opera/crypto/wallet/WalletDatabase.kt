/*
 * Defines the Room database for wallet data: six entity tables, five type converters, two DAO
 * accessors and a chain of schema migrations from version 1 to 22. create builds an instance, lets
 * the caller adjust the builder through a callback, then registers every migration and builds it.
 * When an older database file is opened, Room runs the matching migrations in version order, each
 * a single step, so a version-1 file passes through all 21. Several steps rebuild tables by
 * copying rows through temporary tables, and several others drop or empty tables instead of
 * converting their rows.
 */
package com.opera.crypto.wallet

import android.content.Context
import android.database.SQLException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.wallet2.AccountDao
import app.wallet2.CoinType
import app.callback.Account
import app.callback.AccountToken as Token
import app.wallet2.Wallet as SecretStore
import favorite.Favorite
import notification.Subscription.Record as Subscription
import notification.SubscriptionDao
import wallet.token.TokenInfo

/**
 * Room creates one table per listed entity, several named through import aliases. The version must
 * equal the end version of the last migration in MIGRATIONS, 22 here, or an upgraded file has no
 * path to it.
 */
@Database(
    entities = [
        SecretStore::class,
        Account::class,
        Token::class,
        TokenInfo::class,
        Favorite::class,
        Subscription::class,
    ],
    version = 22
)
/**
 * Room needs a listed converter for every field type that SQLite cannot store directly.
 */
@TypeConverters(
    Bech32Converter::class,
    BigIntegerConverter::class,
    Sha256HashConverter::class,
    DateConverter::class,
    CoinTypeConverter::class,
)
/**
 * Room generates the implementation, and create builds instances with every migration attached.
 */
abstract class WalletDatabase : RoomDatabase() {
    abstract fun walletDao(): AccountDao
    abstract fun subscriptionDao(): SubscriptionDao

    companion object {
        /**
         * Adds passphrase_ack, with 0 for every existing wallet.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Any SQLException from the alter is swallowed, not only one for a duplicate
                // column, so this step never fails on one and the version still advances to 2.
                try {
                    db.execSQL("alter table wallets add column passphrase_ack integer not null default \"0\"")
                } catch (e: SQLException) {
                    // Column already exists, ignore this...
                }
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing tokens get type 0.
                db.execSQL("alter table tokens add column type integer not null default \"0\"")
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing collectibles get an empty description, which satisfies NOT NULL.
                db.execSQL("alter table collectibles add column description text not null default ''")
            }
        }

        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The default is CoinType.ETH.index, read when the migration runs, so every
                // existing wallet gets that index. If that enum value changes, databases upgraded
                // later get the new value.
                db.execSQL("alter table wallets add column blockchain integer not null default \"${CoinType.ETH.index}\"")
            }
        }

        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // All renames, copies and drops commit together. If any statement throws,
                // setTransactionSuccessful is skipped and endTransaction in finally rolls
                // everything back, leaving the version-5 tables as they were.
                db.beginTransaction()
                try {
                    // Rebuild the tables, keeping only rows that belong to existing wallets
                    db.execSQL("alter table accounts rename to _accounts")
                    db.execSQL("alter table tokens rename to _tokens")
                    db.execSQL("alter table collectibles rename to _collectibles")


                    // The column order must match _collectibles exactly, because the copy below
                    // inserts c.* by position.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS " +
                                "`collectibles` " +
                                "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`account_id` INTEGER NOT NULL, " +
                                "`contract` TEXT NOT NULL, " +
                                "`name` TEXT NOT NULL, " +
                                "`updated` INTEGER NOT NULL, " +
                                "`token_id` TEXT NOT NULL, " +
                                "`icon` TEXT NOT NULL, " +
                                "`description` TEXT NOT NULL, " +
                                "FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) " +
                                "ON UPDATE NO ACTION ON DELETE CASCADE )"
                    )

                    db.execSQL("CREATE  INDEX `index_collectibles_account_id` ON `collectibles` (`account_id`)")

                    // The column order must match _tokens, including type at the end as added by
                    // the 2-to-3 step, because t.* is inserted by position.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tokens` (" +
                                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`account_id` INTEGER NOT NULL, " +
                                "`updated` INTEGER NOT NULL, " +
                                "`amount` TEXT NOT NULL, " +
                                "`contract` TEXT NOT NULL, " +
                                "`name` TEXT NOT NULL, " +
                                "`symbol` TEXT NOT NULL, " +
                                "`decimals` INTEGER NOT NULL, " +
                                "`type` INTEGER NOT NULL, " +
                                "FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) " +
                                "ON UPDATE NO ACTION ON DELETE CASCADE )"
                    )
                    db.execSQL("CREATE  INDEX `index_tokens_account_id` ON `tokens` (`account_id`)")

                    // accounts now references wallets with ON DELETE CASCADE. When SQLite enforces
                    // foreign keys, deleting a wallet removes its accounts, and through them their
                    // tokens and collectibles.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `accounts` (" +
                                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`wallet_id` INTEGER NOT NULL, " +
                                "`address` TEXT NOT NULL, " +
                                "`amount` TEXT NOT NULL, " +
                                "`updated` INTEGER NOT NULL, " +
                                "`used` INTEGER NOT NULL, " +
                                "FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`id`) " +
                                "ON UPDATE NO ACTION ON DELETE CASCADE )"
                    )
                    db.execSQL("CREATE  INDEX `index_accounts_wallet_id` ON `accounts` (`wallet_id`)")

                    // The inner join keeps only accounts whose wallet_id matches a wallets row.
                    // For example, an account with wallet_id 7 is not copied when no wallet 7
                    // exists.
                    db.execSQL(
                        """
                        insert into accounts     select a.* from wallets w, _accounts a                  where a.wallet_id = w.id
                    """.trimIndent()
                    )
                    // Tokens survive only through an account that itself survives, so the tokens
                    // of an orphaned account are dropped with it. The same holds for collectibles
                    // below.
                    db.execSQL(
                        """
                        insert into tokens       select t.* from wallets w, _accounts a, _tokens t       where a.wallet_id = w.id and a.id = t.account_id
                    """.trimIndent()
                    )
                    db.execSQL(
                        """
                        insert into collectibles select c.* from wallets w, _accounts a, _collectibles c where a.wallet_id = w.id and a.id = c.account_id
                    """.trimIndent()
                    )
                    // The old tables are dropped only after all three copies succeed.
                    db.execSQL("drop table _collectibles")
                    db.execSQL("drop table _tokens")
                    db.execSQL("drop table _accounts")
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }

        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Empties tokens without changing the schema; no token rows reach version 7.
                db.execSQL("delete from tokens")
            }
        }

        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing collectibles get an empty url.
                db.execSQL("alter table collectibles add column url text not null default ''")
            }
        }

        private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is nullable with no default, so existing wallets get null ext_id.
                db.execSQL("alter table wallets add column ext_id text")
            }
        }

        private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing tokens get an empty transfer_method.
                db.execSQL("alter table tokens add column transfer_method text not null default ''")
            }
        }

        private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // from and to are SQL keywords, so they must stay in backquotes. Each row cascades
                // with its account.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `transactions` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`hash` TEXT NOT NULL, " +
                            "`log_index` INTEGER NOT NULL, " +
                            "`account_id` INTEGER NOT NULL, " +
                            "`from` TEXT NOT NULL, " +
                            "`to` TEXT NOT NULL, " +
                            "`type` INTEGER NOT NULL, " +
                            "`contract` TEXT NOT NULL, " +
                            "`value` TEXT NOT NULL, " +
                            "`time` INTEGER NOT NULL, " +
                            "`block` INTEGER NOT NULL, " +
                            "`status` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )"
                )

                db.execSQL("CREATE  INDEX `index_transactions_account_id` ON `transactions` (`account_id`)")

                // tokens_info has no row id. Its composite key (net, contract) allows one row per
                // contract on each net, and a second insert for the same pair conflicts.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `tokens_info` (" +
                            "`net` INTEGER NOT NULL, " +
                            "`updated` INTEGER NOT NULL, " +
                            "`contract` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`symbol` TEXT NOT NULL, " +
                            "`decimals` INTEGER NOT NULL, " +
                            "`type` INTEGER NOT NULL, " +
                            "`transfer_method` TEXT NOT NULL, " +
                            "PRIMARY KEY(`net`, `contract`))"
                )
            }
        }

        private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Keyed by address alone, so each address has at most one favorite.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `favorites` (" +
                            "`name` TEXT NOT NULL, " +
                            "`address` TEXT NOT NULL, " +
                            "PRIMARY KEY(`address`))"
                )
            }
        }

        private val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Rebuilds wallets with only five columns. Rows go out to wallets_tmp, the table
                // is dropped and recreated, and the rows come back, so any other column, such as
                // blockchain from the 4-to-5 step, is removed with its data. IDs are copied, so
                // accounts.wallet_id still matches.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS wallets_tmp (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`secret` BLOB NOT NULL, " +
                            "`imported` INTEGER NOT NULL, " +
                            "`passphrase_ack` INTEGER NOT NULL, " +
                            "`ext_id` TEXT)"
                )

                db.execSQL(
                    "INSERT INTO wallets_tmp " +
                            "SELECT id, secret, imported, passphrase_ack, ext_id " +
                            "FROM wallets"
                )

                // The drop must follow the copy into wallets_tmp; in the other order every wallet
                // would be lost.
                db.execSQL("DROP TABLE wallets")

                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS wallets (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`secret` BLOB NOT NULL, " +
                            "`imported` INTEGER NOT NULL, " +
                            "`passphrase_ack` INTEGER NOT NULL, " +
                            "`ext_id` TEXT)"
                )

                db.execSQL(
                    "INSERT INTO wallets " +
                            "SELECT id, secret, imported, passphrase_ack, ext_id " +
                            "FROM wallets_tmp"
                )

                db.execSQL("DROP TABLE wallets_tmp")

                // Added before the rebuild so the SELECT below can read coin_type. Every existing
                // account gets 60.
                db.execSQL(
                    "ALTER TABLE accounts " +
                            "ADD COLUMN coin_type INTEGER NOT NULL DEFAULT 60"
                )

                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS accounts_tmp (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`wallet_id` INTEGER NOT NULL, " +
                            "`coin_type` INTEGER NOT NULL, " +
                            "`data` TEXT NOT NULL, " +
                            "`amount` TEXT NOT NULL, " +
                            "`updated` INTEGER NOT NULL, " +
                            "`used` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )"
                )

                // The insert is positional, so address lands in data and the other columns keep
                // their meaning.
                db.execSQL(
                    "INSERT INTO accounts_tmp " +
                            "SELECT id, wallet_id, coin_type, address, amount, updated, used " +
                            "FROM accounts"
                )

                db.execSQL("DROP TABLE accounts")

                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS accounts (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`wallet_id` INTEGER NOT NULL, " +
                            "`coin_type` INTEGER NOT NULL, " +
                            "`data` TEXT NOT NULL, " +
                            "`amount` TEXT NOT NULL, " +
                            "`updated` INTEGER NOT NULL, " +
                            "`used` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )"
                )

                db.execSQL(
                    "INSERT INTO accounts " +
                            "SELECT id, wallet_id, coin_type, data, amount, updated, used " +
                            "FROM accounts_tmp"
                )

                db.execSQL("DROP TABLE accounts_tmp")

                // Dropping the old accounts table also dropped its index, so the index is
                // recreated on the rebuilt table.
                db.execSQL("CREATE  INDEX `index_accounts_wallet_id` ON accounts (`wallet_id`)")
            }
        }

        private val MIGRATION_13_14: Migration = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing accounts get unconfirmed '0'.
                db.execSQL(
                    "alter table accounts " +
                            "add column unconfirmed text not null default '0'"
                )

                // Existing favorites get coin_type 60, and the primary key stays address alone.
                db.execSQL(
                    "alter table favorites " +
                            "add column coin_type integer not null default 60"
                )

                // Creating this unique index fails, and with it the whole step, if any wallet
                // already has two accounts with the same coin_type. Afterwards, a second account
                // for the same wallet and coin type conflicts on insert.
                db.execSQL(
                    "CREATE UNIQUE INDEX `index_accounts_wallet_id_coin_type` ON `accounts` " +
                            "(`wallet_id`, `coin_type`)"
                )
            }
        }

        private val MIGRATION_14_15: Migration = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Drop the old tokens_info and tokens tables so we can re-create them.
                db.execSQL("DROP TABLE tokens_info")
                // Neither drop uses IF EXISTS, so both tables must exist at version 14 or the step
                // throws.
                db.execSQL("DROP TABLE tokens")

                // tokens comes back empty, with identifier in place of contract. No rows are
                // carried over.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS tokens (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`account_id` INTEGER NOT NULL, " +
                            "`updated` INTEGER NOT NULL, " +
                            "`amount` TEXT NOT NULL, " +
                            "`identifier` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`symbol` TEXT NOT NULL, " +
                            "`decimals` INTEGER NOT NULL, " +
                            "`type` INTEGER NOT NULL, " +
                            "`transfer_method` TEXT NOT NULL, " +
                            "FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )"
                )

                // coin_type joins the key, so the same identifier on one net may appear once per
                // coin type.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS tokens_info (" +
                            "`net` INTEGER NOT NULL, " +
                            "`updated` INTEGER NOT NULL, " +
                            "`coin_type` INTEGER NOT NULL, " +
                            "`identifier` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`symbol` TEXT NOT NULL, " +
                            "`decimals` INTEGER NOT NULL, " +
                            "`type` INTEGER NOT NULL, " +
                            "`transfer_method` TEXT NOT NULL, " +
                            "PRIMARY KEY(`net`, `identifier`, `coin_type`))"
                )

                // The index is recreated because dropping tokens removed it.
                db.execSQL("CREATE  INDEX `index_tokens_account_id` ON tokens (`account_id`)")
            }
        }

        private val MIGRATION_15_16: Migration = object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Drop the old transactions table so we can re-create it.
                db.execSQL("DROP TABLE transactions")

                // transactions comes back empty, with token_id in place of contract. All earlier
                // rows are lost.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS transactions (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`hash` TEXT NOT NULL, " +
                            "`log_index` INTEGER NOT NULL, " +
                            "`account_id` INTEGER NOT NULL, " +
                            "`from` TEXT NOT NULL, " +
                            "`to` TEXT NOT NULL, " +
                            "`type` INTEGER NOT NULL, " +
                            "`token_id` TEXT NOT NULL, " +
                            "`value` TEXT NOT NULL, " +
                            "`time` INTEGER NOT NULL, " +
                            "`block` INTEGER NOT NULL, " +
                            "`status` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )"
                )

                // The index is recreated because dropping the table removed it.
                db.execSQL("CREATE  INDEX `index_transactions_account_id` ON transactions (`account_id`)")
            }
        }

        private val MIGRATION_16_17: Migration = object : Migration(16, 17) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Clears token and transaction rows without changing the schema; wallets and
                // accounts are untouched.
                db.execSQL("delete from tokens_info")
                db.execSQL("delete from tokens")
                db.execSQL("delete from transactions")
            }
        }

        private val MIGRATION_17_18: Migration = object : Migration(17, 18) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Every existing account gets active 1. The quoted '1' is stored as an integer
                // because of the column's INTEGER affinity.
                db.execSQL(
                    "ALTER TABLE accounts " +
                            "ADD COLUMN active INTEGER NOT NULL DEFAULT '1'"
                )
            }
        }

        private val MIGRATION_18_19: Migration = object : Migration(18, 19) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Every existing account gets position -1.
                db.execSQL(
                    "ALTER TABLE accounts " +
                            "ADD COLUMN position INTEGER NOT NULL DEFAULT '-1'"
                )
            }
        }

        private val MIGRATION_19_20: Migration = object : Migration(19, 20) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The raw string is not trimmed, but SQLite ignores the surrounding whitespace.
                // The key (account, coin_type) allows one subscription per pair.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `subscriptions` (
                    `account` TEXT NOT NULL,
                    `coin_type` INTEGER NOT NULL,
                    `token` TEXT NOT NULL,
                    `payload_hash` TEXT NOT NULL,
                    PRIMARY KEY(`account`, `coin_type`))
                """
                )

                // IF NOT EXISTS keeps this from failing when the index is already present.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriptions_token` ON `subscriptions` (`token`)")
            }
        }

        private val MIGRATION_20_21: Migration = object : Migration(20, 21) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing wallets get version 0.
                db.execSQL(
                    "ALTER TABLE wallets " +
                            "ADD COLUMN version INTEGER NOT NULL DEFAULT '0'"
                )
            }
        }

        private val MIGRATION_21_22: Migration = object : Migration(21, 22) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Both drops use IF EXISTS, so they do not fail when the index or table is absent.
                // Existing subscriptions are discarded, not copied.
                db.execSQL(
                    """
                    DROP INDEX IF EXISTS `index_subscriptions_token`
                """
                )

                db.execSQL(
                    """
                    DROP TABLE IF EXISTS `subscriptions`
                """
                )

                // chain_id joins the primary key, so one account and coin type may have one
                // subscription per chain.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `subscriptions` (
                    `account` TEXT NOT NULL,
                    `coin_type` INTEGER NOT NULL,
                    `token` TEXT NOT NULL,
                    `payload_hash` TEXT NOT NULL,
                    `chain_id` INTEGER NOT NULL,
                    PRIMARY KEY(`account`, `coin_type`, `chain_id`))
                """
                )

                // The index is recreated because dropping the table removed it.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriptions_token` ON `subscriptions` (`token`)")
            }
        }

        private val MIGRATIONS: Array<Migration> = arrayOf(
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
            MIGRATION_15_16,
            MIGRATION_16_17,
            MIGRATION_17_18,
            MIGRATION_18_19,
            MIGRATION_19_20,
            MIGRATION_20_21,
            MIGRATION_21_22,
        )

        /**
         * name is passed to Room.databaseBuilder. cb runs once, synchronously, on the builder
         * before the migrations are added and before build, so it can set other builder options.
         */
        fun create(context: Context, name: String, cb: (RoomDatabase.Builder<WalletDatabase>) -> Unit): WalletDatabase {
            val builder = Room.databaseBuilder(context, WalletDatabase::class.java, name)
            cb(builder)
            return builder
                .addMigrations(*MIGRATIONS)
                .build()
        }
    }
}
