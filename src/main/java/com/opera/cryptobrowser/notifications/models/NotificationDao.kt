/*
 * Gives Room access to notification rows. Inserts overwrite on conflict, reads return newest first
 * or single matches, and Flow queries emit again whenever the table changes.
 */
package com.opera.cryptobrowser.notifications.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import transaction.TransactionId

@Dao
abstract class NotificationDao {
    /**
     * Passing id 0 gets a generated id. A conflict on id or on the unique url removes the old row
     * first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(notification: Notification)
    @Query("delete from notification")
    abstract suspend fun deleteAll()
    @Query("select * from notification order by createdAt desc")
    abstract fun observeAll(): Flow<List<Notification>>
    @Query("select * from notification where id = :id limit 1")
    abstract suspend fun getById(id: Long): Notification?
    @Query("select * from notification order by createdAt desc limit 1")
    abstract fun observeLatest(): Flow<Notification?>
    @Query("select * from notification where url = :url limit 1")
    abstract suspend fun getByUrl(url: String): Notification?
    @Query("select * from notification where transactionId = :key limit 1")
    abstract suspend fun getByKey(key: TransactionId): Notification?

    suspend fun updateMetaData(id: Long, metaData: NotificationMetaData) {
        // Keeps the row's id, so the insert below overwrites that row. An unknown id does nothing.
        getById(id)?.let {
            insert(it.copy(metaData = metaData))
        }
    }
}
