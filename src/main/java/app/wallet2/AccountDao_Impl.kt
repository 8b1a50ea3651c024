/*
 * Implements AccountDao by hand with raw SQL over the RoomDatabase. Observed queries become flows
 * through CoroutinesRoom.createFlow, which reruns them when the listed tables change. Every write
 * goes through the private insert or update helper, which checks the thread with Room's
 * assertNotMainThread and runs the statement in a transaction. The companion turns entities into
 * bind arguments in column order and turns cursor rows back into entities with the same
 * converters.
 */
package app.wallet2

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.callback.Account
import app.callback.AccountToken
import com.opera.crypto.wallet.BigIntegerConverter
import com.opera.crypto.wallet.CoinTypeConverter
import com.opera.crypto.wallet.DateConverter
import kotlinx.coroutines.flow.Flow
import notification.Subscription
import notification.SubscriptionDao_Impl
import wallet.token.Token
import java.util.concurrent.Callable

/**
 * [AccountDao] over the wallet database, with the SQL of the first commit's AccountDaoImpl (Room's generated code,
 * which names another form of the entities).
 */
class AccountDao_Impl(private val db: RoomDatabase) : AccountDao {

    /**
     * Not run in a transaction; the query reruns whenever wallets changes and emits false while
     * the table is empty.
     */
    override fun observeHasWallet(): Flow<Boolean> =
        CoroutinesRoom.createFlow(db, false, arrayOf("wallets"), Callable {
            db.query("SELECT EXISTS (SELECT 1 FROM wallets LIMIT 1)", null).use { it.moveToFirst() && it.getInt(0) != 0 }
        })

    override fun observeWallet(): Flow<Wallet?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("wallets"), Callable {
            db.query("SELECT * FROM wallets LIMIT 1", null).use { if (it.moveToFirst()) readWallet(it) else null }
        })

    /**
     * Watches both tables and reads inside one transaction, so the wallet and its accounts come
     * from the same state; with no wallet row it emits null before querying accounts.
     */
    override fun observeWalletWithAccounts(): Flow<WalletWithAccounts?> =
        CoroutinesRoom.createFlow(db, true, arrayOf("accounts", "wallets"), Callable {
            db.runInTransaction(Callable {
                val wallet = db.query("SELECT * FROM wallets LIMIT 1", null)
                    .use { if (it.moveToFirst()) readWallet(it) else null } ?: return@Callable null
                // generateSequence stops at the first null, which happens only when moveToNext
                // runs past the last row, because readAccount never returns null.
                val accounts = db.query(
                    "SELECT `id`,`wallet_id`,`coin_type`,`data`,`amount`,`updated`,`used`,`unconfirmed`,`active`,`position` FROM `accounts` WHERE `wallet_id` IN (?)",
                    arrayOf(wallet.id)
                ).use { cursor -> generateSequence { if (cursor.moveToNext()) readAccount(cursor) else null }.toList() }
                WalletWithAccounts(wallet, accounts)
            })
        })

    /**
     * nullif turns an id of 0 into NULL so SQLite assigns a fresh rowid, which executeInsert
     * returns; ABORT makes a constraint clash fail the statement.
     */
    override fun insertWallet(wallet: Wallet): Long = insert(
        "INSERT OR ABORT INTO `wallets` (`id`,`secret`,`imported`,`passphrase_ack`,`ext_id`,`version`) VALUES (nullif(?, 0),?,?,?,?,?)",
        *walletArgs(wallet)
    )

    override fun updateWallet(wallet: Wallet) {
        // walletArgs binds the six SET columns, and the id is appended once more for the WHERE
        // clause.
        update(
            "UPDATE OR ABORT `wallets` SET `id` = ?,`secret` = ?,`imported` = ?,`passphrase_ack` = ?,`ext_id` = ?,`version` = ? WHERE `id` = ?",
            *walletArgs(wallet), wallet.id
        )
    }

    override fun deleteWallet(wallet: Wallet) {
        update("DELETE FROM `wallets` WHERE `id` = ?", wallet.id)
    }

    override fun deleteAllWallets() {
        update("DELETE FROM wallets")
    }

    /**
     * Ten bind values in accountArgs' column order; an id of 0 becomes a new rowid, as in
     * insertWallet.
     */
    override fun insertAccount(account: Account): Long = insert(
        "INSERT OR IGNORE INTO `accounts` (`id`,`wallet_id`,`coin_type`,`data`,`amount`,`updated`,`used`,`unconfirmed`,`active`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)",
        *accountArgs(account)
    )

    override fun updateAccount(account: Account) {
        update(
            "UPDATE OR ABORT `accounts` SET `id` = ?,`wallet_id` = ?,`coin_type` = ?,`data` = ?,`amount` = ?,`updated` = ?,`used` = ?,`unconfirmed` = ?,`active` = ?,`position` = ? WHERE `id` = ?",
            *accountArgs(account), account.id
        )
    }

    /**
     * Token metadata is flattened: the id goes through TokenIdCodec, the type is stored as an
     * ordinal and the transfer method as its id, matching what readToken decodes.
     */
    override fun insertToken(token: AccountToken): Long = insert(
        "INSERT OR ABORT INTO `tokens` (`id`,`account_id`,`updated`,`amount`,`identifier`,`name`,`symbol`,`decimals`,`type`,`transfer_method`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)",
        token.id,
        token.accountId,
        DateConverter.dateToLong(token.updated),
        BigIntegerConverter.bigIntegerToString(token.amount),
        Token.TokenId.TokenIdCodec.encode(token.meta.id),
        token.meta.name,
        token.meta.symbol,
        token.meta.decimals,
        Token.TokenType.TokenTypeOrdinals.ordinalOf(token.meta.type),
        Token.TransferMethod.TransferMethodIds.toId(token.meta.transferMethod),
    )

    override fun deleteTokens(accountId: Long) {
        update("DELETE FROM tokens WHERE account_id = ?", accountId)
    }

    /**
     * Runs the interface's default body, which calls deleteTokens and insertToken on this object,
     * inside one transaction. A failure part way then rolls back to the old tokens, and the
     * helpers' own transactions nest inside it.
     */
    override fun syncTokens(accountId: Long, tokens: List<AccountToken>): List<AccountToken> =
        db.runInTransaction(Callable { super.syncTokens(accountId, tokens) })

    override fun saveTransactions(accountId: Long, transactions: List<transaction.Transaction>) {
        // Deleting and then inserting each transaction replaces rows by account, hash and log
        // index, and the whole list commits as one. Type and status are stored as ordinals, value
        // as its toString text and the contract as token_id.
        db.runInTransaction {
            for (tx in transactions) {
                update("DELETE FROM transactions WHERE account_id = ? AND hash = ? AND log_index = ?", accountId, tx.hash.value, tx.logIndex)
                insert(
                    "INSERT INTO transactions (`hash`,`log_index`,`account_id`,`from`,`to`,`type`,`token_id`,`value`,`time`,`block`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                    tx.hash.value, tx.logIndex, accountId, tx.from.serialize(), tx.to.serialize(), tx.type.ordinal,
                    tx.contract, tx.value.toString(), tx.time, tx.block, tx.status.ordinal
                )
            }
        }
    }

    override fun observeToken(id: Token.TokenId): Flow<AccountToken?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("tokens"), Callable {
            // Only the first row with the encoded identifier is read; when there is none, the flow
            // emits null.
            db.query("SELECT * FROM tokens t WHERE t.identifier = ?", arrayOf(Token.TokenId.TokenIdCodec.encode(id)))
                .use { if (it.moveToFirst()) readToken(it) else null }
        })

    /**
     * Runs off the main thread through CoroutinesRoom.execute; the coin type is bound as its
     * converter int, and the row is decoded by SubscriptionDao_Impl.readRecord.
     */
    override suspend fun getSubscription(account: String, coinType: CoinType): Subscription.Record? =
        CoroutinesRoom.execute(db, false, Callable {
            db.query(
                "SELECT * FROM subscriptions WHERE account = ? AND coin_type = ? ",
                arrayOf(account, CoinTypeConverter.coinTypeToInt(coinType))
            ).use { if (it.moveToFirst()) SubscriptionDao_Impl.readRecord(it) else null }
        })

    override suspend fun updateSubscription(subscription: Subscription.Record) {
        // Marked as a transaction so the write runs inside one; the delete below works the same
        // way.
        CoroutinesRoom.execute(db, true, Callable { SubscriptionDao_Impl.update(db, subscription) })
    }

    override suspend fun deleteSubscription(subscription: Subscription.Record) {
        CoroutinesRoom.execute(db, true, Callable { SubscriptionDao_Impl.delete(db, subscription) })
    }

    /**
     * Binds the arguments by their types and returns the new rowid; use closes the statement even
     * when it throws.
     */
    private fun insert(sql: String, vararg args: Any?): Long {
        db.assertNotMainThread()
        return db.runInTransaction(Callable {
            db.compileStatement(sql).use { SimpleSQLiteQuery.bind(it, args); it.executeInsert() }
        })
    }

    /**
     * Works like insert but returns the count of rows changed or deleted, for example 0 when the
     * WHERE clause matches nothing.
     */
    private fun update(sql: String, vararg args: Any?): Int {
        db.assertNotMainThread()
        return db.runInTransaction(Callable {
            db.compileStatement(sql).use { SimpleSQLiteQuery.bind(it, args); it.executeUpdateDelete() }
        })
    }

    companion object {
        private fun walletArgs(wallet: Wallet): Array<Any?> = arrayOf(
            wallet.id,
            Wallet.Secret.Factory.bytesOf(wallet.secret),
            wallet.isImported,
            wallet.isPassphraseAcknowledged,
            wallet.externalId,
            wallet.version,
        )

        /**
         * Follows the accounts INSERT column order; confirmed goes into amount, and both
         * BigIntegers are stored as strings.
         */
        private fun accountArgs(account: Account): Array<Any?> = arrayOf(
            account.id,
            account.walletId,
            CoinTypeConverter.coinTypeToInt(account.coinType),
            account.data,
            BigIntegerConverter.bigIntegerToString(account.confirmed),
            DateConverter.dateToLong(account.updated),
            account.isUsed,
            BigIntegerConverter.bigIntegerToString(account.unconfirmed),
            account.isActive,
            account.position,
        )

        /**
         * These cursor helpers look columns up by name and throw when a column is missing from the
         * result.
         */
        private fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))

        private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

        private fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))

        /**
         * Flags are read back from 0/1 integers, and ext_id is the only column checked for NULL
         * here.
         */
        private fun readWallet(cursor: Cursor) = Wallet(
            id = cursor.long("id"),
            secret = Wallet.Secret.Factory.create(cursor.getBlob(cursor.getColumnIndexOrThrow("secret"))),
            isImported = cursor.int("imported") != 0,
            isPassphraseAcknowledged = cursor.int("passphrase_ack") != 0,
            externalId = cursor.getColumnIndexOrThrow("ext_id").let { if (cursor.isNull(it)) null else cursor.getString(it) },
            version = cursor.long("version"),
        )

        /**
         * The amount column fills confirmed, mirroring accountArgs.
         */
        private fun readAccount(cursor: Cursor) = Account(
            id = cursor.long("id"),
            walletId = cursor.long("wallet_id"),
            coinType = CoinTypeConverter.intToCoinType(cursor.int("coin_type")),
            data = cursor.string("data"),
            confirmed = BigIntegerConverter.stringToBigInteger(cursor.string("amount")),
            updated = DateConverter.longToDate(cursor.long("updated")),
            isUsed = cursor.int("used") != 0,
            unconfirmed = BigIntegerConverter.stringToBigInteger(cursor.string("unconfirmed")),
            isActive = cursor.int("active") != 0,
            position = cursor.int("position"),
        )

        /**
         * Reverses insertToken's encoding: it parses the identifier and turns the type ordinal and
         * transfer-method id back into their values.
         */
        private fun readToken(cursor: Cursor) = AccountToken(
            id = cursor.long("id"),
            accountId = cursor.long("account_id"),
            meta = Token(
                Token.TokenId.TokenIdCodec.parse(cursor.string("identifier")),
                cursor.string("name"),
                cursor.string("symbol"),
                cursor.int("decimals"),
                Token.TokenType.TokenTypeOrdinals.fromOrdinal(cursor.int("type")),
                Token.TransferMethod.TransferMethodIds.fromId(cursor.string("transfer_method")),
            ),
            updated = DateConverter.longToDate(cursor.long("updated")),
            amount = BigIntegerConverter.stringToBigInteger(cursor.string("amount")),
        )
    }
}
