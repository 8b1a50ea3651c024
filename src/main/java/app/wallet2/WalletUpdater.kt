/*
 * Refreshes every visible account of the current wallet in parallel, then updates notification
 * subscriptions and passes the wallet to the callback. Each call launches a new coroutine in
 * mainScope and returns its Job.
 */
package app.wallet2

import app.blockchain.Blockchain
import app.blockchain.BlockchainRegistry
import app.dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import notification.NotificationSubscriptions

class WalletUpdater(
    private val mainScope: CoroutineScope,
    private val dispatchers: AppDispatchers,
    private val walletProvider: WalletProvider,
    private val blockchainRegistry: BlockchainRegistry.BlockchainMap,
    private val notificationSubscriptions: NotificationSubscriptions,
    private val callback: WalletUpdateCallback
) {

    interface WalletUpdateCallback {
        suspend fun onWalletUpdated(wallet: WalletWithAccounts)
    }

    fun updateWallet(): Job {
        return mainScope.launch {
            // With no wallet yet, the job ends without refreshing anything or calling back.
            val wallet = walletProvider.wallet.first() ?: return@launch
            val accounts = wallet.visibleAccounts.map { it.account }
            accounts
                .map { account ->
                    async(dispatchers.blockingDispatcher) {
                        // Accounts whose coin type has no registered blockchain are skipped by
                        // yielding null.
                        val blockchain = blockchainRegistry.getBlockchain(account.coinType) ?: return@async null
                        blockchain.refresh(account)
                    }
                }
                .awaitAll()

            // This runs only after awaitAll, so a failed refresh skips the subscriptions and the
            // callback. It receives all accounts, hidden ones included.
            notificationSubscriptions.update(wallet.accounts)

            callback.onWalletUpdated(wallet)
        }
    }

}
