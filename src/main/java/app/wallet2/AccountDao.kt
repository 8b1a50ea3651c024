package app.wallet2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.callback.Account
import app.callback.AccountToken
import kotlinx.coroutines.flow.Flow
import notification.Subscription
import wallet.token.Token

/**
 * The wallet database's access to the wallet (table `wallets`), its accounts and their tokens, and the stored push
 * subscriptions. Implemented by [AccountDao_Impl] (see WalletDatabase_Impl).
 */
@Dao
interface AccountDao {

    @Query("SELECT EXISTS (SELECT 1 FROM wallets LIMIT 1)")
    fun observeHasWallet(): Flow<Boolean>

    @Query("SELECT * FROM wallets LIMIT 1")
    fun observeWallet(): Flow<Wallet?>

    /** The wallet with all its accounts (null while there is no wallet). */
    @Transaction
    @Query("SELECT * FROM wallets LIMIT 1")
    fun observeWalletWithAccounts(): Flow<WalletWithAccounts?>

    @Insert
    fun insertWallet(wallet: Wallet): Long

    @Update
    fun updateWallet(wallet: Wallet)

    @Delete
    fun deleteWallet(wallet: Wallet)

    @Query("DELETE FROM wallets")
    fun deleteAllWallets()

    /** Inserts [account] unless the wallet has an account of its coin type already; returns the row id or -1. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAccount(account: Account): Long

    @Update
    fun updateAccount(account: Account)

    @Insert
    fun insertToken(token: AccountToken): Long

    @Query("DELETE FROM tokens WHERE account_id = :accountId")
    fun deleteTokens(accountId: Long)

    /** Replaces the stored tokens of account [accountId] by [tokens]; returns them as stored (with ids). */
    @Transaction
    fun syncTokens(accountId: Long, tokens: List<AccountToken>): List<AccountToken> {
        deleteTokens(accountId)
        return tokens.map { token ->
            val stored = token.copy(id = 0, accountId = accountId)
            stored.copy(id = insertToken(stored))
        }
    }

    /** Replaces the stored tokens of account [accountId] by [tokens] (a refresh from the scanner backend). */
    fun replaceTokens(accountId: Long, tokens: List<AccountToken>) {
        syncTokens(accountId, tokens)
    }

    /** Stores [transactions] of account [accountId], replacing stored rows of the same hash and log index. */
    fun saveTransactions(accountId: Long, transactions: List<transaction.Transaction>)

    @Query("SELECT * FROM tokens t WHERE t.identifier = :id")
    fun observeToken(id: Token.TokenId): Flow<AccountToken?>

    @Query("SELECT * FROM subscriptions WHERE account = :account AND coin_type = :coinType")
    suspend fun getSubscription(account: String, coinType: CoinType): Subscription.Record?

    @Update
    suspend fun updateSubscription(subscription: Subscription.Record)

    @Delete
    suspend fun deleteSubscription(subscription: Subscription.Record)
}
