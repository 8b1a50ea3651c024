package app.history

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import app.download.DownloadEntry

/**
 * Fetches the live data of the download entry with the given [id].
 */
internal class FetchHttpDownloadEntryLiveJob(
    private val model: DownloadsModel,
    private val id: Long
) : suspend (CoroutineScope) -> LiveData<DownloadEntry?> {

    override suspend fun invoke(scope: CoroutineScope): LiveData<DownloadEntry?> {
        // The scope is unused; the LiveData holds a nullable entry, so observers must handle a
        // missing one.
        return model.downloadsDao.observeById(id)
    }
}
