package network

import app.callback.Account
import notification.NotificationData
import notification.Subscription

/**
 * One network (chain) of a blockchain, as far as wallet push notifications go: it reads the notification data that
 * the backend pushes for its accounts, and subscribes accounts to (or unsubscribes them from) those notifications.
 */
interface NetworkInfo {

    /** The id of this network (the chain id). */
    val networkId: Long

    /** Reads the data of a push message; throws [IllegalArgumentException] when the data is malformed. */
    fun parseNotification(data: Map<String, String>): NotificationData

    /** The address of [account] on this network, as the notification backend knows it. */
    fun addressOf(account: Account): String

    /** Asks the backend to push notifications about the account of [subscription] to its device. */
    suspend fun subscribe(subscription: Subscription)

    /** Asks the backend to stop the notifications of a stored subscription. */
    suspend fun unsubscribe(record: Subscription.Record)
}
