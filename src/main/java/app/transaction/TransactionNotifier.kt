package app.transaction

import notification.TransactionNotificationData
import notification.TransactionStatus
import transactions.TransactionListener

/**
 * Passes the wallet transactions that pushes report (see notification.NotificationDataHandler) on to the
 * [listeners] (e.g. the notifications list).
 */
class TransactionNotifier(private val listeners: Set<TransactionListener>) {

    /** A coin transaction of one of the wallet's accounts: still pending, or done. */
    fun notifyCoinTransaction(notification: TransactionNotificationData) {
        val transaction = notification.transaction
        if (notification.status == TransactionStatus.PENDING) {
            listeners.forEach { it.onMoneyReceived(transaction) }
        } else {
            listeners.forEach { it.onCompleted(transaction) }
        }
    }

    /** A completed token transaction of one of the wallet's accounts. */
    fun notifyTokenTransaction(notification: TransactionNotificationData) {
        listeners.forEach { it.onTokenReceived(notification.transaction) }
    }

    /** A completed transaction of the wallet's own address (not one of its accounts' addresses). */
    fun notifyWalletTransaction(notification: TransactionNotificationData) {
        listeners.forEach { it.onCompleted(notification.transaction) }
    }
}
