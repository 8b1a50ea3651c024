package notification

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.wallet2.CoinType

/**
 * The stored push subscriptions of the wallet's accounts (table `subscriptions` of the wallet database).
 */
@Dao
interface SubscriptionDao {

    @Query("SELECT * FROM subscriptions WHERE account = :account AND coin_type = :coinType")
    suspend fun find(account: String, coinType: CoinType): Subscription.Record?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: Subscription.Record)

    @Delete
    suspend fun delete(record: Subscription.Record)
}
