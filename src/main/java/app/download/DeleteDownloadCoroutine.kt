/*
 * Deletes a download's saved file and then cancels its notification, as a suspend function taking
 * a CoroutineScope; an UnsupportedOperationException from either step is logged to analytics
 * rather than thrown.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import app.browser.DownloadLocationProvider
import kotlinx.coroutines.CoroutineScope

internal class DeleteDownloadCoroutine(
    private val downloader: Downloader,
    private val download: DownloadEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            DownloadLocationProvider.deleteDownloadFile(
                context = downloader.appContext,
                filename = download.filename,
                saveUrl = download.saveUrl,
                saveDirUrl = download.saveDirUrl,
            )
            // If the file deletion throws, this point is never reached and the notification stays.
            val notificationManager =
                downloader.appContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            // Notification ids are Int, so the Long download id is narrowed with toInt.
            notificationManager.cancel(download.downloadId.toInt())
        } catch (e: UnsupportedOperationException) {
            downloader.analytics.logError(e)
        }
    }
}
