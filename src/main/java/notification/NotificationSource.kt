package notification

import app.callback.Account
import network.NetworkInfo

/**
 * A network of a blockchain as its scanner backend serves the push notifications: it reads the balance of a push
 * message ([createBalance]), names an account's address ([accountKey]) and (un)subscribes accounts. The members of
 * [NetworkInfo] that [NotificationSubscriptions] uses are these, under their network names.
 */
interface NotificationSource : NetworkInfo {

    /** The chain id this is for. */
    val chainId: Long

    fun createBalance(data: Map<String, String>): Balance

    fun accountKey(account: Account): String

    suspend fun unsubscribe(request: SubscriptionRequest.Builder)

    suspend fun subscribe(request: SubscriptionRequest)

    override val networkId: Long
        get() = chainId

    override fun parseNotification(data: Map<String, String>): NotificationData {
        val balance = createBalance(data)
        val coinType = NotificationData.Payload.coinTypeOf(data, balance.coinType)
        return TransactionNotificationData(coinType, balance, balance.receiver, balance.receiver, null, data)
    }

    override fun addressOf(account: Account): String = accountKey(account)

    override suspend fun subscribe(subscription: Subscription) = subscribe(SubscriptionRequest(subscription))

    override suspend fun unsubscribe(record: Subscription.Record) = unsubscribe(SubscriptionRequest.Builder(record))
}
