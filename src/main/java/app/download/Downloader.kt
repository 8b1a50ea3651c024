/*
 * Keeps download entries in downloadsDao and matches each action with WorkManager jobs and one
 * analytics event. Each public method writes the entry on the database dispatcher before it
 * enqueues or cancels work. A trace job is enqueued once for each inserted entry. The download job
 * is unique per id and is replaced on every reschedule. Deletion also runs DeleteDownloadCoroutine
 * on the IO dispatcher.
 */
package app.download

import android.content.Context
import analytics.Analytics
import analytics.DownloadAddCompletedEvent
import analytics.DownloadCancelEvent
import analytics.DownloadDeleteEvent
import analytics.DownloadEnqueueEvent
import analytics.DownloadPauseEvent
import analytics.DownloadResumeEvent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.browser.AppDispatchers
import com.opera.cryptobrowser.downloads.DownloadTraceWorker
import com.opera.cryptobrowser.downloads.DownloadWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Downloader(
    val appContext: Context,
    private val mainScope: CoroutineScope,
    private val downloadsDao: DownloadsDao,
    internal val analytics: Analytics
) {
    /**
     * Enqueues a one-off DownloadTraceWorker with the entry id under "input_download_entry_id". It
     * has no constraints or unique name, so each call adds a separate job.
     */
    private fun enqueueTraceWorker(entryId: Long) {
        val inputData = Data.Builder()
            .put("input_download_entry_id", entryId)
            .build()
        val traceWorkRequest = OneTimeWorkRequestBuilder<DownloadTraceWorker>()
            .setInputData(inputData)
            .build()
        val workManager = WorkManager.getInstance(appContext)
        workManager.enqueue(traceWorkRequest)
    }

    // Returns false when the entry is missing or not ready to be downloaded.
    private suspend fun scheduleDownload(entryId: Long): Boolean {
        val entry = withContext(AppDispatchers.dbDispatcher) {
            downloadsDao.getById(entryId)
        } ?: return false
        // An entry that exists but is not ready is also skipped, so no work is enqueued and the
        // caller gets false.
        if (!entry.isReady) return false
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val inputData = Data.Builder()
            .put("input_download_id", entryId)
            .build()

        // Under WorkManager's linear backoff, retries wait 10 s, then 20 s, then 30 s, growing
        // with the attempt count.
        val downloadWorkRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()

        val workManager = WorkManager.getInstance(appContext)
        // The unique name is the id string and the policy is REPLACE, so rescheduling the same
        // entry cancels its pending or running job and starts a new one.
        workManager.enqueueUniqueWork(
            entryId.toString(), ExistingWorkPolicy.REPLACE, downloadWorkRequest
        )
        return true
    }

    suspend fun addCompletedDownload(
        request: DownloadRequest
    ): Long {
        val entry = DownloadEntry(request)
        // The status is set before the insert so the row is stored as complete; only the trace job
        // is enqueued, with no download job.
        entry.status = DownloadStatus.SUCCESS
        val downloadId = withContext(AppDispatchers.dbDispatcher) {
            downloadsDao.insert(entry)
        }
        enqueueTraceWorker(downloadId)
        analytics.logEvent(
            DownloadAddCompletedEvent.INSTANCE
        )
        return downloadId
    }

    suspend fun cancelDownload(entry: DownloadEntry) {
        // An entry that is not running goes through deleteDownload instead, which also runs
        // DeleteDownloadCoroutine and logs a delete event rather than a cancel event.
        if (!entry.isRunning) {
            deleteDownload(entry)
            return
        }
        withContext(AppDispatchers.dbDispatcher) {
            downloadsDao.deleteById(entry.downloadId)
        }
        val workManager = WorkManager.getInstance(appContext)
        // This uses the same unique name as scheduleDownload, so it stops this entry's download
        // job.
        workManager.cancelUniqueWork(entry.downloadId.toString())
        analytics.logEvent(
            DownloadCancelEvent.INSTANCE
        )
    }

    suspend fun enqueueDownload(
        request: DownloadRequest
    ): Long {
        val entry = DownloadEntry(request)
        val downloadId = withContext(AppDispatchers.dbDispatcher) {
            downloadsDao.insert(entry)
        }
        enqueueTraceWorker(downloadId)
        // The Boolean result is ignored, so the id is returned even when the entry was not ready
        // and no download job was enqueued.
        scheduleDownload(downloadId)
        analytics.logEvent(
            DownloadEnqueueEvent.INSTANCE
        )
        return downloadId
    }

    suspend fun deleteDownload(entry: DownloadEntry) {
        withContext(AppDispatchers.dbDispatcher) {
            downloadsDao.deleteById(entry.downloadId)
        }
        // The deletion block runs on the IO dispatcher only after the row has been removed.
        withContext(Dispatchers.IO, DeleteDownloadCoroutine(this, entry))
        analytics.logEvent(
            DownloadDeleteEvent.INSTANCE
        )
    }

    suspend fun restartDownload(entry: DownloadEntry) {
        // The reset entry is saved first because scheduleDownload reloads it by id and checks
        // isReady on the stored row.
        entry.reset()
        withContext(AppDispatchers.dbDispatcher) {
            downloadsDao.update(entry)
        }
        scheduleDownload(entry.downloadId)
    }

    suspend fun pauseDownload(entry: DownloadEntry) {
        // Pausing only changes the stored control status; it makes no WorkManager call.
        entry.controlStatus = ControlStatus.PAUSED
        withContext(AppDispatchers.dbDispatcher) {
            downloadsDao.update(entry)
        }
        analytics.logEvent(
            DownloadPauseEvent.INSTANCE
        )
    }

    suspend fun resumeDownload(entry: DownloadEntry) {
        // The status is saved before scheduling, since scheduleDownload reads the entry back from
        // the database.
        entry.controlStatus = ControlStatus.RUNNING
        withContext(AppDispatchers.dbDispatcher) {
            downloadsDao.update(entry)
        }
        scheduleDownload(entry.downloadId)
        analytics.logEvent(
            DownloadResumeEvent.INSTANCE
        )
    }
}
