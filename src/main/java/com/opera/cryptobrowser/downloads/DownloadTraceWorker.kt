/*
 * Keeps a foreground notification in step with one download entry from the downloads database.
 * doWork loads a live entry for the id in the input data, observes it on the main thread and hands
 * the first notification to setForeground. Each later change rebuilds one shared builder through
 * applyEntryState and reposts it. The worker then polls a flag once a second and returns success
 * after an entry is done or gone. The builder, actions and flags are shared across calls, so
 * applyEntryState must run before each build.
 */
package com.opera.cryptobrowser.downloads

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analytics.Analytics
import app.browser.AndroidUtils
import app.browser.AppDispatchers
import app.download.DownloadEntry
import app.download.DownloadsDao
import com.opera.cryptobrowser.DownloadTraceWorkerReceiver
import com.opera.cryptobrowser.DownloadsActivity
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import java.util.ConcurrentModificationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.work.ForegroundInfo as g_2
import theme.AppTheme

/**
 * One worker serves one download entry. The DAO and analytics are kept for use in doWork, and the
 * theme is read once for the notification colour.
 */
class DownloadTraceWorker(
        context: Context,
        parameters: WorkerParameters,
        private val downloadsDao: DownloadsDao,
        private val analytics: Analytics,
        themeModel: AppTheme
) : CoroutineWorker(context, parameters) {

    companion object

    /**
     * Set from applyEntryState's result, which is false once the entry is done, or cleared when
     * the entry turns null; the wait loop in doWork ends when it is false.
     */
    private var keepUpdating = true
    /**
     * Cleared only by cancelNotification; while it stays true, doWork posts the notification one
     * last time before returning.
     */
    private var notificationVisible = true

    /**
     * Falls back to 0 when the key is missing, and doWork fails on 0. Notifications are posted
     * under this id plus 3, converted to Int.
     */
    private val downloadEntryId = parameters.inputData.getLong("input_download_entry_id", 0L)

    /**
     * Each action's pending intent carries its action string and this entry id to the receiver.
     * The actions are built once and reattached by applyEntryState as the state allows.
     */
    private val cancelAction = NotificationCompat.Action(
            R.drawable.download_cancel,
            applicationContext.resources.getString(R.string.buttonLabelCancel),
            DownloadTraceWorkerReceiver.createPendingIntent(
                    applicationContext, "com.opera.cryptobrowser.ACTION_DOWNLOAD_CANCEL", downloadEntryId)
    )

    private val pauseAction = NotificationCompat.Action(
        R.drawable.download_pause,
        applicationContext.resources.getString(R.string.downloadActionPause),
        DownloadTraceWorkerReceiver.createPendingIntent(
            applicationContext, "com.opera.cryptobrowser.ACTION_DOWNLOAD_PAUSE", downloadEntryId)
    )

    private val restartAction = NotificationCompat.Action(
        R.drawable.download_restart,
        applicationContext.resources.getString(R.string.downloadActionRestart),
        DownloadTraceWorkerReceiver.createPendingIntent(
            applicationContext, "com.opera.cryptobrowser.ACTION_DOWNLOAD_RESTART", downloadEntryId)
    )

    private val resumeAction = NotificationCompat.Action(
        R.drawable.download_resume,
        applicationContext.resources.getString(R.string.downloadActionResume),
        DownloadTraceWorkerReceiver.createPendingIntent(
            applicationContext, "com.opera.cryptobrowser.ACTION_DOWNLOAD_RESUME", downloadEntryId)
    )

    /**
     * Opens MainActivity with DownloadsActivity stacked on top; used as the tap target unless a
     * finished file can be opened directly.
     */
    private val contentIntent = PendingIntent.getActivities(
            applicationContext, 0,
            arrayOf(Intent(applicationContext, MainActivity::class.java), Intent(applicationContext, DownloadsActivity::class.java)),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    private val notificationColor = themeModel.currentPalette().colors.primary100

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * A single builder on the "DOWNLOADS" channel that is changed in place, so each build reflects
     * whatever applyEntryState set last.
     */
    private val notificationBuilder = NotificationCompat.Builder(applicationContext, "DOWNLOADS")
            .setColor(notificationColor)

    override suspend fun doWork(): Result {
        if (downloadEntryId == 0L) {
            return Result.failure()
        }

        val downloadEntryLive = withContext(AppDispatchers.dbDispatcher) {
            downloadsDao.getDistinct(downloadEntryId)
        }
        // If the LiveData holds no value at this point, the work fails without showing a
        // notification.
        val downloadEntry = downloadEntryLive.value ?: return Result.failure()

        // Runs as the LiveData observer. A null entry removes the notification and stops the loop;
        // any other entry reposts it.
        fun onEntryChanged(entry: DownloadEntry?) {
            if (entry == null) {
                cancelNotification()
                keepUpdating = false
            } else {
                updateNotification(entry)
            }
        }

        val entryObserver = Observer<DownloadEntry?>(::onEntryChanged)

        // LiveData observers must be registered on the main thread.
        withContext(Dispatchers.Main) {
            downloadEntryLive.observeForever(entryObserver)
        }
        // Building the foreground info also applies the initial state, so the loop below can be
        // skipped at once for an entry that is already done.
        setForeground(createForegroundInfo(downloadEntry))

        // Polls rather than suspends, waking every second until an observer callback clears the
        // flag.
        while (keepUpdating) {
            delay(1000)
        }

        // Removed so no further updates are posted after the work returns.
        withContext(Dispatchers.Main) {
            downloadEntryLive.removeObserver(entryObserver)
        }

        if (notificationVisible) {
            // Post the notification once more shortly after the work has finished
            CoroutineScope(Dispatchers.Main).launch {
                delay(200)
                try {
                    notificationManager.notify(downloadEntryId.toInt() + 3, notificationBuilder.build())
                } catch (ex: ConcurrentModificationException) {
                    analytics.logError(ex)
                }
            }
        }
        return Result.success()
    }

    private fun updateNotification(entry: DownloadEntry) {
        keepUpdating = applyEntryState(entry)
        try {
            // A ConcurrentModificationException from notify is logged and the update is skipped
            // instead of failing the work.
            notificationManager.notify(downloadEntryId.toInt() + 3, notificationBuilder.build())
        } catch (ex: ConcurrentModificationException) {
            analytics.logError(ex)
        }
    }

    /**
     * Applies the entry first so the notification is built with the correct content under the same
     * id that updateNotification uses.
     */
    private fun createForegroundInfo(entry: DownloadEntry): g_2 {
        keepUpdating = applyEntryState(entry)
        return g_2(downloadEntryId.toInt() + 3, notificationBuilder.build())
    }

    private fun cancelNotification() {
        notificationManager.cancel(downloadEntryId.toInt())
        notificationVisible = false
    }

    /**
     * Configures icon, title, text, progress, alerting, actions and tap target from the entry, and
     * returns true while the entry is not done.
     */
    private fun applyEntryState(entry: DownloadEntry): Boolean {
        // The first matching flag wins, so an entry that is both inactive and running shows the
        // error icon.
        notificationBuilder.setSmallIcon(when {
            entry.isInactive -> android.R.drawable.stat_notify_error
            entry.isPausedByUser -> R.drawable.download_status_pause
            entry.isQueued -> R.drawable.download_status_pending
            entry.isRunning -> android.R.drawable.stat_sys_download
            entry.isSuccess -> android.R.drawable.stat_sys_download_done
            else -> android.R.drawable.stat_sys_download_done
        })

        notificationBuilder.setContentTitle(entry.filename)
        // Shows the current size, with " / " and the total size added when totalBytes is positive;
        // with totalBytes 0, only the current size remains.
        var statusText = Formatter.formatFileSize(applicationContext, entry.currentBytes)
        val totalSizeText = Formatter.formatFileSize(applicationContext, entry.totalBytes)
        if (entry.totalBytes > 0) {
            statusText += " / $totalSizeText"
        }

        when {
            // The first matching state replaces or wraps the size text; if none matches, the plain
            // size text stays.
            entry.isInactive -> {
                statusText = applicationContext.getString(R.string.downloadStatusFailed)
            }
            entry.isNearlyComplete() -> {
                statusText = applicationContext.getString(R.string.downloadStatusFinishing)
            }
            entry.isPausedByUser -> {
                statusText = applicationContext.getString(R.string.downloadPausedSnack, statusText)
            }
            entry.isQueued -> {
                // A queued entry that already has bytes is a resumed download; one with 0 bytes is
                // just starting.
                statusText = if (entry.currentBytes > 0) {
                    applicationContext.getString(R.string.downloadStatusResuming)
                } else {
                    applicationContext.getString(R.string.downloadStatusStarting)
                }
            }
            entry.isRunning -> {
                statusText = applicationContext.getString(R.string.downloadingSnack, statusText)
            }
            entry.isSuccess -> {
                statusText = applicationContext.getString(R.string.downloadFinishedToast, totalSizeText)
            }
        }

        notificationBuilder.setContentText(statusText)

        // A determinate bar appears when the total is known. With total 0, a running entry gets an
        // indeterminate bar and a paused one gets none.
        if (entry.isPausedByUser || entry.isRunning) {
            if (entry.totalBytes > 0) {
                notificationBuilder.setProgress(entry.totalBytes.toInt(), entry.currentBytes.toInt(), false)
            } else {
                notificationBuilder.setProgress(0, 0, entry.isRunning)
            }
        } else {
            notificationBuilder.setProgress(0, 0, false)
        }

        notificationBuilder.setOngoing(entry.isRunning)

        // A finished entry alerts again with lights flashing 250 ms on and 750 ms off, and is
        // dismissed on tap; any other state alerts only once.
        if (entry.isDone) {
            notificationBuilder.setDefaults(3)
            notificationBuilder.setLights(notificationColor, 250, 750)

            notificationBuilder.setOnlyAlertOnce(false)
            notificationBuilder.setAutoCancel(true)
        } else {
            notificationBuilder.setOnlyAlertOnce(true)
            notificationBuilder.setAutoCancel(false)
        }

        // Clear all previous actions
        notificationBuilder.mActions.clear()

        // Actions follow the order pause, resume, restart, cancel; cancel appears for every state
        // except success.
        if (entry.isRunning) {
            notificationBuilder.addAction(pauseAction)
        }

        if (entry.isPausedByUser && !entry.isNearlyComplete()) {
            notificationBuilder.addAction(resumeAction)
        }

        if (entry.isInactive) {
            notificationBuilder.addAction(restartAction)
        }

        if (!entry.isSuccess) {
            notificationBuilder.addAction(cancelAction)
        }

        // A successful download with a save URL opens the file when an open intent can be created;
        // otherwise, the downloads screen opens.
        notificationBuilder.setContentIntent(if (entry.isSuccess && entry.saveUrl.isNotEmpty()) {
            AndroidUtils.createOpenFileIntent(applicationContext, Uri.parse(entry.saveUrl), entry.mimeType)?.let {
                PendingIntent.getActivity(applicationContext, 0, it, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } ?: contentIntent
        } else
            contentIntent)

        // False for a done entry, which ends the wait loop in doWork.
        return !entry.isDone
    }
}
