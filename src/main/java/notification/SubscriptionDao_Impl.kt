/*
 * Implements the subscription DAO with hand-written SQL on a RoomDatabase. Each suspend method
 * hands its work to CoroutinesRoom.execute, whose flag says whether it runs in a transaction. Coin
 * types are stored and read as the ints of CoinTypeConverter. The companion's helpers take the
 * database as a parameter, and all writes pass through its execute.
 */
package notification

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.opera.crypto.wallet.CoinTypeConverter
import app.wallet2.CoinType
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.concurrent.Callable

/** [SubscriptionDao] over the wallet database's table `subscriptions` (see WalletDatabase_Impl). */
class SubscriptionDao_Impl(private val db: RoomDatabase) : SubscriptionDao {

    /**
     * Filters on account and coin type only, so when rows exist for several chains, the first row
     * the cursor yields is returned. No row gives null.
     */
    override suspend fun find(account: String, coinType: CoinType): Subscription.Record? =
        CoroutinesRoom.execute(db, false, Callable {
            db.query(
                "SELECT * FROM subscriptions WHERE account = ? AND coin_type = ?",
                arrayOf(account, CoinTypeConverter.coinTypeToInt(coinType))
            ).use { if (it.moveToFirst()) readRecord(it) else null }
        })

    override suspend fun insert(record: Subscription.Record) {
        CoroutinesRoom.execute(db, true, Callable {
            // A row with the same account, coin type and chain id is replaced; for example, a new
            // payload hash after an app update overwrites the old one.
            execute(
                db,
                "INSERT OR REPLACE INTO `subscriptions` (`account`,`coin_type`,`token`,`payload_hash`,`chain_id`) VALUES (?,?,?,?,?)",
                record.account, CoinTypeConverter.coinTypeToInt(record.coinType), record.token, record.payloadHash,
                record.chainId
            )
        })
    }

    override suspend fun delete(record: Subscription.Record) {
        CoroutinesRoom.execute(db, true, Callable { delete(db, record) })
    }

    companion object {
        fun readRecord(cursor: Cursor) = Subscription.Record(
            account = cursor.getString(cursor.getColumnIndexOrThrow("account")),
            coinType = CoinTypeConverter.intToCoinType(cursor.getInt(cursor.getColumnIndexOrThrow("coin_type"))),
            token = cursor.getString(cursor.getColumnIndexOrThrow("token")),
            payloadHash = cursor.getString(cursor.getColumnIndexOrThrow("payload_hash")),
            chainId = cursor.getLong(cursor.getColumnIndexOrThrow("chain_id")),
        )

        /**
         * The key columns are set to the same values the WHERE clause matches on, so only token
         * and payload_hash can change. No matching row means nothing is updated.
         */
        fun update(db: RoomDatabase, record: Subscription.Record) = execute(
            db,
            "UPDATE OR ABORT `subscriptions` SET `account` = ?,`coin_type` = ?,`token` = ?,`payload_hash` = ?,`chain_id` = ? WHERE `account` = ? AND `coin_type` = ? AND `chain_id` = ?",
            record.account, CoinTypeConverter.coinTypeToInt(record.coinType), record.token, record.payloadHash,
            record.chainId, record.account, CoinTypeConverter.coinTypeToInt(record.coinType), record.chainId
        )

        fun delete(db: RoomDatabase, record: Subscription.Record) = execute(
            db,
            "DELETE FROM `subscriptions` WHERE `account` = ? AND `coin_type` = ? AND `chain_id` = ?",
            record.account, CoinTypeConverter.coinTypeToInt(record.coinType), record.chainId
        )

        /**
         * Arguments bind to the ? marks in order, so their count must match the SQL: five for
         * insert, eight for update, three for delete. The changed-row count is dropped.
         */
        private fun execute(db: RoomDatabase, sql: String, vararg args: Any?) {
            db.runInTransaction(Runnable {
                db.compileStatement(sql).use {
                    SimpleSQLiteQuery.bind(it, args)
                    it.executeUpdateDelete()
                }
            })
        }
    }
}
