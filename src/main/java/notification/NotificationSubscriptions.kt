/*
 * Keeps push-notification subscriptions in step with the wallet's accounts, and handles incoming
 * cloud messages. A new token is saved and, if it changed, triggers update for the current
 * wallet's accounts. update fans out one job per account and network of its coin type, and each
 * job calls subscribe. subscribe compares the network with the SubscriptionDao record for that
 * address and coin type: it subscribes active accounts and unsubscribes inactive ones. Incoming
 * messages are parsed by the matching network, and the wallet is refreshed only when the handler
 * accepts the data.
 */
package notification

import app.blockchain.BlockchainRegistry
import app.callback.Account
import app.delegate.Supplier
import app.delegate.getValue
import app.dispatchers.AppDispatchers
import app.log.Log
import app.wallet2.CoinType
import app.wallet2.Logger
import app.wallet2.NotificationTokenStore
import app.wallet2.WalletWithAccounts as Wallet2
import app.wallet2.WalletProvider
import app.wallet2.WalletUpdater
import app.wallet2.isIgnorable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkInfo as Network

/**
 * Business logic of handling push token updates and subscription to/unsubscription from notifications
 */
class NotificationSubscriptions(
    private val mainScope: CoroutineScope,
    private val dispatchers: AppDispatchers,
    private val blockchainRegistry: BlockchainRegistry.BlockchainMap,
    private val applicationInfo: ApplicationInfo,
    private val walletSettings: NotificationTokenStore,
    private val walletProvider: WalletProvider,
    private val lazyDao: Supplier<SubscriptionDao>,
    private val lazyNotificationDataHandler: Supplier<NotificationData.Handler>,
    private val lazyWalletUpdater: Supplier<WalletUpdater>
) {

    private val dao: SubscriptionDao by lazyDao
    private val notificationDataHandler: NotificationData.Handler by lazyNotificationDataHandler
    private val walletUpdater: WalletUpdater by lazyWalletUpdater

    fun onMessageReceived(data: Map<String, String>) {
        Log.forTag(TAG).debug("On cloud message received: $data")

        // ETH is passed as the fallback coin type for this lookup.
        val coinType: CoinType = NotificationData.Payload.coinTypeOf(data, CoinType.ETH)
        val networkId: Long = NotificationData.Payload.networkIdOf(data)

        mainScope.launch {
            // A message whose coin type has no registered blockchain is dropped without logging.
            val blockchain = blockchainRegistry.getBlockchain(coinType) ?: return@launch
            val network: Network = blockchain.getNetwork(networkId)

            // Parse the notification data off the main dispatcher
            val notificationData: NotificationData = withContext(dispatchers.defaultDispatcher) {
                // Only IllegalArgumentException is turned into null here; any other parse
                // exception escapes the launched coroutine.
                try {
                    network.parseNotification(data)
                } catch (e: IllegalArgumentException) {
                    if (Logger.isEnabled()) {
                        Logger.report(e)
                    }
                    Log.forTag(TAG).error(e, "Error while reading data")
                    null
                }
            } ?: return@launch

            // A wallet refresh happens only when the handler returns true.
            if (notificationDataHandler.handle(notificationData)) walletUpdater.updateWallet()
        }
    }

    fun onNewToken(token: String) {
        mainScope.launch {
            val hasNewToken: Boolean = walletSettings.saveToken(token)
            // If saveToken reports the token as not new, resubscribing is skipped.
            if (!hasNewToken) return@launch

            // Only the provider's first wallet emission is used; a null wallet means no
            // subscription work.
            val wallet: Wallet2 = walletProvider.wallet.first() ?: return@launch

            update(wallet.accounts)
        }
    }

    /**
     * Subscribe to or unsubscribe from push notifications if needed.
     */
    suspend fun update(accounts: List<Account>): Unit = coroutineScope {
        // With no stored push token nothing is subscribed or unsubscribed.
        val token: String = walletSettings.token ?: return@coroutineScope
        val device: Subscription.Device.Token = Subscription.Device.Token(applicationInfo)
        val deviceToken: String = device.value

        // Each account yields one async job per network of its blockchain, and an unregistered
        // coin type yields none. Because of coroutineScope, update returns only after all jobs
        // finish.
        accounts
            .flatMap { account ->
                blockchainRegistry
                    .getBlockchain(account.coinType)
                    ?.networks
                    ?.map { network ->
                        async(dispatchers.blockingDispatcher) {
                            subscribe(account, network, token, device, deviceToken)
                        }
                    } ?: emptyList()
            }
            .awaitAll()
    }

    private suspend fun subscribe(
        account: Account,
        network: Network,
        token: String,
        device: Subscription.Device.Token,
        deviceToken: String
    ) {
        val accountAddress: String = network.addressOf(account)
        val existing: Subscription.Record? = dao.find(accountAddress, account.coinType)

        if (account.isActive) {
            val subscription = Subscription(
                accountAddress = accountAddress,
                coinType = account.coinType,
                token = token,
                device = device,
                networkId = network.networkId
            )
            // A record that already holds this device token and push token needs no call. For
            // example, if the stored push token is "a" and the current one is "b", the network is
            // subscribed again.
            val hasUpdatedToken: Boolean = existing != null && existing.deviceToken == deviceToken && existing.token == token
            if (hasUpdatedToken) {
                return
            }

            try {
                // The record is inserted only after the network call returns, so a failed
                // subscribe leaves the DAO unchanged. The error is logged unless ignorable and is
                // not rethrown.
                network.subscribe(subscription)
                dao.insert(subscription.record)
            } catch (e: Exception) {
                if (!e.isIgnorable) {
                    Log.forTag(TAG).error(e, "Couldn't subscribe to notifications: $subscription")
                }
            }
        } else {
            // An inactive account without a stored record needs nothing. With a record, deletion
            // follows a successful unsubscribe only.
            if (existing != null) {
                try {
                    network.unsubscribe(existing)
                    dao.delete(existing)
                } catch (e: Exception) {
                    if (!e.isIgnorable) {
                        Log.forTag(TAG).error(e, "Couldn't unsubscribe from notifications: $existing")
                    }
                }
            }
        }
    }
}

private const val TAG = "NotificationSubscriptions"
