/*
 * Room access to the downloads table: a newest-first paging source, single-row reads, live
 * observation, insert, delete by id and update.
 */
package app.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.paging.PagingSource as r0_2

@Dao
interface DownloadsDao {

    @get:Query("SELECT * FROM downloads ORDER BY date DESC")
    val downloadsFactory: r0_2<Int, DownloadEntry>

    @Query("SELECT * FROM downloads WHERE download_id = :id")
    fun getById(id: Long): DownloadEntry?

    @Query("SELECT * FROM downloads WHERE download_id = :id")
    fun observeById(id: Long): LiveData<DownloadEntry?>

    // Only forwards values that differ from the last one seen.
    suspend fun getDistinct(id: Long): LiveData<DownloadEntry?> {
        // getById is a blocking query on the calling coroutine's thread; its result seeds the
        // mediator.
        var lastValue = getById(id)
        val liveData = observeById(id)
        val mediator = MediatorLiveData<DownloadEntry?>()
        // setValue must run on the main thread, hence the switch to Main.
        withContext(Dispatchers.Main) {
            mediator.value = lastValue
        }
        mediator.addSource(liveData) {
            // Data class equality, so an emission equal to the seeded row is dropped.
            if (it != lastValue) {
                lastValue = it
                mediator.postValue(it)
            }
        }
        return mediator
    }

    /**
     * ABORT makes a duplicate download_id fail the insert; the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(download: DownloadEntry): Long

    @Query("DELETE FROM downloads WHERE download_id = :id")
    fun deleteById(id: Long)

    @Update
    fun update(download: DownloadEntry)
}
