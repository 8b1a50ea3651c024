/*
 * Implements the Ethereum chain registry by building a fresh AccountDataSource for a chain id
 * whenever one is needed, both to expose notification sources and to refresh accounts. refresh
 * switches to the blocking dispatcher, fetches tokens once from the main chain, then fetches
 * transactions for every EthereumChain value, writing results through the wallet DAO. A failed
 * fetch is logged unless it is a cancellation and then skipped, so the remaining steps still run.
 */
package ethereum

import app.callback.Account
import app.blockchain.BlockchainRegistry
import app.blockchain.ChainNameResolver
import app.delegate.Supplier
import app.delegate.getValue
import app.dispatchers.AppDispatchers
import wallet.crypto.KeyCipher as Encryptor
import okhttp3.OkHttpClient as OverflowMenuBase
import logging.Logs
import notification.NotificationDataReader
import notification.NotificationSource
import scanner.AccountDataSource
import scanner.JsonHttpClient
import wallet.token.Token
import app.transaction.TransactionNotifier
import app.wallet2.CoinType
import app.wallet2.Logger
import app.wallet2.AccountDao as WalletDao
import wallet.isCancellation
import kotlinx.coroutines.withContext

class EthereumNetwork(
    private val dispatchers: AppDispatchers,
    private val settings: EthereumSettings,
    private val networkEndpointProvider: ChainNameResolver,
    lazyWalletDao: Supplier<WalletDao>,
    private val lazyHttpClient: Supplier<OverflowMenuBase>,
    private val lazyEncryptor: Supplier<Encryptor>,
    private val lazyTransactionNotifier: Supplier<TransactionNotifier>
) : BlockchainRegistry {
    /**
     * Resolved through the supplier on first use, not at construction.
     */
    private val walletDao by lazyWalletDao
    private val cache = NetworkCache()

    override fun getChain(id: Long) = EthereumChain.getOrMain(id)

    override fun getNetworks(): List<NotificationSource> {
        // Lists only chains from settings, whereas refresh walks every EthereumChain value.
        return settings.getChains().map { createFetcher(it.id).notificationSource }
    }

    override fun getNetwork(id: Long): NotificationSource {
        return createFetcher(id).notificationSource
    }

    fun getNetworkType(): CoinType {
        return CoinType.ETH
    }

    private fun createFetcher(chainId: Long): AccountDataSource {
        // The chain is passed as a lambda, so getChain runs only when the data source asks for it.
        return AccountDataSource(
            coinType = getNetworkType(),
            network = { getChain(chainId) },
            api = JsonHttpClient(lazyHttpClient),
            notificationDataReader = NotificationDataReader(),
        )
    }

    override suspend fun refresh(account: Account) {
        // Preconditions: only ETH accounts that already have a non-zero id are refreshed.
        Logger.assertion(account.coinType == CoinType.ETH)
        Logger.assertion(account.id != 0L)
        withContext(dispatchers.blockingDispatcher) {
            // Tokens come from the main chain only; transactions are fetched per chain below.
            fetchTokens(account, EthereumChain.getMain().id)
            for (chain in EthereumChain.values()) {
                fetchTransactions(account, chain.id)
            }
        }
    }

    private suspend fun fetchTokens(account: Account, chainId: Long) {
        val tokens = try {
            createFetcher(chainId).getTokens(account).toMutableList()
        } catch (e: Exception) {
            if (!e.isCancellation)
                Logs.d("CW/Ethereum").e(e, "Failed to fetch tokens")
            return
        }

        // The native ETH entry becomes the account balance instead of a stored token
        val eth = tokens.indexOfFirst { it.meta.type == Token.TokenType.ETH }.takeIf { it >= 0 }
            ?.run { tokens.removeAt(this) }

        // Example: an ETH entry of 5 with confirmed 0 gives confirmed 5, and isUsed becomes true
        // because the balance is non-zero; isUsed never goes from true to false here.
        val updated = (eth?.let {
            account.copy(confirmed = it.amount)
        } ?: account).let {
            it.copy(isUsed = it.isUsed || !it.isZeroBalance || tokens.isNotEmpty())
        }

        // The account row is written only when balance or isUsed actually changed.
        if (updated != account) walletDao.updateAccount(updated)

        // Runs even when the list is empty, and the ETH entry has already been removed from it.
        walletDao.replaceTokens(account.id, tokens)
    }

    private suspend fun fetchTransactions(account: Account, chainId: Long) {
        val transactions = try {
            createFetcher(chainId).getTransactions(account, getChain(chainId))
        } catch (e: Exception) {
            if (!e.isCancellation)
                Logs.d("CW/Ethereum").e(e, "Failed to fetch transactions")
            return
        }
        // Every returned transaction is expected to be pending.
        Logger.assertion(transactions.all { it.isPending })
        walletDao.saveTransactions(account.id, transactions)
    }
}
