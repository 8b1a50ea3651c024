package app.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.download.DownloadEntry
import app.browser.AppDispatchers

/**
 * Loads the download entry with the given [id] and runs [action] on it when it exists.
 */
internal class LaunchActionJob(
    private val action: (DownloadEntry) -> Any?,
    private val model: DownloadsModel,
    private val id: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The lookup runs on the database dispatcher; the action then runs back in the caller's
        // context.
        val downloadEntry = withContext(AppDispatchers.dbDispatcher) {
            model.downloadsDao.getById(id)
        }
        // A missing entry is skipped silently, so action is never called with null.
        if (downloadEntry != null) {
            action(downloadEntry)
        }
    }
}
