/*
 * Wraps the DAO. Reads pass straight through, the flows turn rows into SimpleNotification values
 * through the fetcher, and inserts stamp new rows with the clock's date. Transaction inserts merge
 * into an existing row with the same transaction id.
 */
package com.opera.cryptobrowser.notifications.models

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import notification.Balance
import transaction.TransactionId

class NotificationRepository(
    private val dao: NotificationDao,
    private val factory: NotificationFetcher,
    private val clock: Timestamped
) {
    suspend fun getByUrl(url: String) = dao.getByUrl(url)
    suspend fun getByKey(transactionId: TransactionId) = dao.getByKey(transactionId)

    fun observeAll() = dao.observeAll()

    suspend fun getById(id: Long) = dao.getById(id)

    /**
     * Rows are compared by data-class equality, so an emission equal to the previous one is
     * dropped.
     */
    fun observeLatest() = dao.observeLatest().distinctUntilChanged()

    fun observeNotifications(): Flow<List<SimpleNotification>> {
        // Every emission converts the whole list again.
        return observeAll().map { it.map { notification -> factory.fetchNotifications(notification) } }
    }

    fun observeItems(): Flow<SimpleNotification> {
        // An empty table emits null, which is skipped so the fetcher only gets stored rows.
        return observeLatest().filterNotNull().map(factory::fetchNotifications)
    }

    suspend fun insertCryptoInfo(cryptoInfo: CryptoInfoEvent, type: NotificationType, url: String, metaData: NotificationMetaData = NotificationMetaData()) {
        val now = clock.date
        // If a row with this url already exists, REPLACE removes it and the new row gets a fresh
        // id.
        dao.insert(Notification(cryptoInfo = cryptoInfo, type = type, url = url, metaData = metaData, createdAt = now))
    }

    // An existing notification for the same transaction is updated instead of adding a new one.
    suspend fun insertTransaction(newTransaction: Balance, type: NotificationType, url: String, metaData: NotificationMetaData = NotificationMetaData()) {
        // Keeps the existing id, url and createdAt, so the url argument is not used on this path.
        getByKey(newTransaction.transactionId)?.let {
            dao.insert(it.copy(transaction = newTransaction, metaData = metaData, type = type))
            return
        }
        // No earlier row for this transaction, so a new row is created with a generated id.
        dao.insert(Notification(transaction = newTransaction, type = type, url = url, metaData = metaData, createdAt = clock.date))
    }

    suspend fun deleteAll() {
        dao.deleteAll()
    }
    suspend fun updateMetaData(id: Long, metaData: NotificationMetaData)  {
        // Does nothing when no row has this id.
        dao.updateMetaData(id, metaData)
    }

}
