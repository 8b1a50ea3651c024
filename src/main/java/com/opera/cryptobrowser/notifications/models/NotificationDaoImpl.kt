/*
 * Reads and writes notifications in the `Notification` table of a Room database with SQL built by
 * hand. Writes go through insert, which binds every field of a Notification to a numbered
 * parameter, and through deleteAll. Reads build a RoomSQLiteQuery in select, bind its arguments
 * through a lambda and turn each cursor row back into a Notification in readRows. The two observe
 * methods wrap the same select in Room flows tied to the table, and the one-shot lookups return
 * the first matching row or null.
 */
package com.opera.cryptobrowser.notifications.models

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.browser.DateConverter
import app.converters.ValueConverter
import kotlinx.coroutines.flow.Flow
import notification.Balance
import notification.TransactionStatus
import transaction.TransactionId
import java.util.concurrent.Callable

/**
 * The AppDatabase's [NotificationDao], over the `Notification` table (see AppDatabase_Impl): one row per notification,
 * its meta data, price alert, transaction and crypto info embedded as `price_*`, `transaction_*` and `crypto_info_*`
 * columns (all null when the part is absent). Dates are stored in milliseconds, enums by name.
 * (The decompiled NotificationDao2 holds the same SQL for an older form of the entity classes.)
 */
class NotificationDaoImpl(private val db: RoomDatabase) : NotificationDao() {
    /**
     * Turns createdAt into the created_at number and back; the ORDER BY created_at DESC queries
     * sort on that number.
     */
    private val dateConverter = DateConverter()
    /**
     * Gives the text and int forms of transaction ids, addresses, big integers and coin types;
     * getByKey uses the same conversion as bind, so a lookup compares the same string that was
     * stored.
     */
    private val converter = ValueConverter()

    /**
     * With inTransaction set, Room runs the block on its transaction executor; the explicit
     * transaction commits only when executeInsert returns, and endTransaction in finally rolls the
     * row back otherwise.
     */
    override suspend fun insert(notification: Notification) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                db.compileStatement(INSERT).use { statement ->
                    bind(statement, notification)
                    statement.executeInsert()
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                // Removes every row in one statement; the flows of observeAll and observeLatest
                // are then re-queried by Room and emit the empty result.
                db.compileStatement("DELETE FROM Notification").use { it.executeUpdateDelete() }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /**
     * Room re-runs the query and emits a new list whenever the Notification table changes; the
     * empty binder is enough because the SQL has no parameters.
     */
    override fun observeAll(): Flow<List<Notification>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("Notification"), Callable {
            select("SELECT * FROM Notification ORDER BY created_at DESC") {}
        })

    /**
     * Returns the first row with that id, or null when none matches.
     */
    override suspend fun getById(id: Long): Notification? = first("SELECT * FROM Notification WHERE id = ?") {
        it.bindLong(1, id)
    }

    /**
     * Emits null while the table is empty, else the row with the highest created_at.
     */
    override fun observeLatest(): Flow<Notification?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("Notification"), Callable {
            select("SELECT * FROM Notification ORDER BY created_at DESC LIMIT 1") {}.firstOrNull()
        })

    /** The notification of a crypto info push, by the push's rule id (which the callers pass as [url]). */
    override suspend fun getByUrl(url: String): Notification? =
        first("SELECT * FROM Notification WHERE crypto_info_ruleId = ?") { it.bindString(1, url) }

    /**
     * Matches the transaction_id column, which bind writes from Balance.transactionId.
     */
    override suspend fun getByKey(key: TransactionId): Notification? =
        first("SELECT * FROM Notification WHERE transaction_id = ?") {
            it.bindString(1, converter.transactionIdToString(key))
        }

    /**
     * One-shot read on Room's query executor; only the first row of select is returned, so extra
     * matches are ignored and no match gives null.
     */
    private suspend fun first(sql: String, bind: (RoomSQLiteQuery) -> Unit): Notification? =
        CoroutinesRoom.execute(db, false, Callable { select(sql, bind).firstOrNull() })

    private fun select(sql: String, bind: (RoomSQLiteQuery) -> Unit): List<Notification> {
        // The argument count is the number of '?' characters in the SQL, so "WHERE id = ?"
        // acquires a query with one slot; this relies on no literal in these statements containing
        // a question mark.
        val query = RoomSQLiteQuery.acquire(sql, sql.count { it == '?' })
        bind(query)
        try {
            // use closes the cursor, and release in finally returns the query to Room's pool even
            // when reading a row throws.
            return db.query(query, null).use { cursor -> readRows(cursor) }
        } finally {
            query.release()
        }
    }

    /** Binds the 23 columns in table order (id 0 = a new row). */
    private fun bind(statement: SupportSQLiteStatement, notification: Notification) {
        // id goes to the first placeholder, which the nullif in INSERT turns from 0 into NULL.
        statement.bindLong(1, notification.id)
        statement.bindLong(2, dateConverter.toMillis(notification.createdAt))
        statement.bindString(3, notification.url)
        statement.bindString(4, notification.type.name)
        // Booleans are stored as 1 or 0; readRows treats any nonzero value as true.
        statement.bindLong(5, if (notification.metaData.shown) 1 else 0)
        statement.bindLong(6, if (notification.metaData.seen) 1 else 0)
        val price = notification.priceAlert
        bindText(statement, 7, price?.symbol)
        // Without a price alert all three price columns get NULL, which is the case readRows
        // checks to rebuild priceAlert as null.
        price?.let { statement.bindDouble(8, it.oldPrice) } ?: statement.bindNull(8)
        price?.let { statement.bindDouble(9, it.newPrice) } ?: statement.bindNull(9)
        val transaction = notification.transaction
        // Each transaction column is NULL when the notification has no transaction; the coin type
        // is stored as its int code and read back with intToType.
        transaction?.let { statement.bindLong(10, converter.typeToInt(it.coinType).toLong()) } ?: statement.bindNull(10)
        bindText(statement, 11, transaction?.let { converter.transactionIdToString(it.transactionId) })
        bindText(statement, 12, transaction?.let { converter.addressToString(it.receiver) })
        bindText(statement, 13, transaction?.let { converter.addressToString(it.sender) })
        // This column is NULL also when a transaction exists but has no token, and readRows then
        // keeps the token null.
        bindText(statement, 14, transaction?.token?.let { converter.addressToString(it) })
        bindText(statement, 15, transaction?.let { converter.bigIntegerToString(it.value) })
        transaction?.let { statement.bindLong(16, it.chainId) } ?: statement.bindNull(16)
        bindText(statement, 17, transaction?.status?.name)
        val info = notification.cryptoInfo
        // Crypto info fields are bound as given; when the whole part is absent all six columns get
        // NULL.
        bindText(statement, 18, info?.abLi)
        bindText(statement, 19, info?.ruleId)
        bindText(statement, 20, info?.uri)
        bindText(statement, 21, info?.clickUrl)
        bindText(statement, 22, info?.extra)
        bindText(statement, 23, info?.topic)
    }

    /**
     * bindString takes no null, so null values go through bindNull instead.
     */
    private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    private fun readRows(cursor: Cursor): List<Notification> {
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a cursor
        // without one of these columns fails the read instead of giving defaults.
        fun column(name: String) = cursor.getColumnIndexOrThrow(name)
        fun text(name: String): String? = column(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        fun isNull(vararg names: String) = names.all { cursor.isNull(column(it)) }
        // Sized from the cursor's row count to avoid regrowing the list.
        val result = ArrayList<Notification>(cursor.count)
        while (cursor.moveToNext()) {
            // A part counts as absent only when all of its columns are NULL; if just some are,
            // missing text becomes an empty string, e.g. price_symbol NULL with prices 1.5 and 2.0
            // gives PriceAlertEvent("", 1.5, 2.0).
            val priceAlert = if (isNull("price_symbol", "price_oldPrice", "price_newPrice")) null else PriceAlertEvent(
                text("price_symbol") ?: "",
                cursor.getDouble(column("price_oldPrice")),
                cursor.getDouble(column("price_newPrice")),
            )
            // The eight transaction columns follow the same all-NULL rule; in a partial row the
            // value falls back to "0", the status to PENDING, and the token stays null.
            val transaction = if (isNull("transaction_coinType", "transaction_id", "transaction_receiver",
                    "transaction_sender", "transaction_token", "transaction_value", "transaction_chainId",
                    "transaction_status")
            ) null else Balance(
                converter.intToType(cursor.getInt(column("transaction_coinType"))),
                converter.stringToTransactionId(text("transaction_id") ?: ""),
                converter.stringToAddress(text("transaction_receiver") ?: ""),
                converter.stringToAddress(text("transaction_sender") ?: ""),
                text("transaction_token")?.let { converter.stringToAddress(it) },
                converter.stringToBigInteger(text("transaction_value") ?: "0"),
                cursor.getLong(column("transaction_chainId")),
                TransactionStatus.valueOf(text("transaction_status") ?: TransactionStatus.PENDING.name),
            )
            // Same rule for the six crypto info columns; each missing one becomes an empty string.
            val cryptoInfo = if (isNull("crypto_info_abLi", "crypto_info_ruleId", "crypto_info_uri",
                    "crypto_info_clickUrl", "crypto_info_extra", "crypto_info_topic")
            ) null else CryptoInfoEvent(
                text("crypto_info_abLi") ?: "",
                text("crypto_info_ruleId") ?: "",
                text("crypto_info_uri") ?: "",
                text("crypto_info_clickUrl") ?: "",
                text("crypto_info_extra") ?: "",
                text("crypto_info_topic") ?: "",
            )
            // A missing url becomes an empty string and a missing type falls back to News; a type
            // name that is not a NotificationType makes valueOf throw.
            result.add(
                Notification(
                    id = cursor.getLong(column("id")),
                    createdAt = dateConverter.toDate(cursor.getLong(column("created_at"))),
                    url = text("url") ?: "",
                    metaData = NotificationMetaData(
                        cursor.getInt(column("shown")) != 0,
                        cursor.getInt(column("seen")) != 0
                    ),
                    priceAlert = priceAlert,
                    transaction = transaction,
                    cryptoInfo = cryptoInfo,
                    type = NotificationType.valueOf(text("type") ?: NotificationType.News.name),
                )
            )
        }
        return result
    }

    companion object {
        /**
         * OR REPLACE makes a row that conflicts on an existing key replace the old one; the column
         * order here must match the indexes used in bind, so both change together.
         */
        private const val INSERT = "INSERT OR REPLACE INTO `Notification` (`id`,`created_at`,`url`,`type`,`shown`," +
            "`seen`,`price_symbol`,`price_oldPrice`,`price_newPrice`,`transaction_coinType`,`transaction_id`," +
            "`transaction_receiver`,`transaction_sender`,`transaction_token`,`transaction_value`," +
            "`transaction_chainId`,`transaction_status`,`crypto_info_abLi`,`crypto_info_ruleId`,`crypto_info_uri`," +
            "`crypto_info_clickUrl`,`crypto_info_extra`,`crypto_info_topic`) " +
            "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * No Room type converters are registered; every conversion is done by hand with
         * dateConverter and converter.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
