/*
 * Broadcast receiver that turns download notification actions into calls on DownloadsModel.
 * createPendingIntent packs an action and a download entry ID into an explicit broadcast.
 * onReceive unpacks them and dispatches to the matching restart, cancel, pause or resume method.
 */
package com.opera.cryptobrowser

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.history.DownloadsModel
import intents.IntentFactory
import javax.inject.Inject

class DownloadTraceWorkerReceiver : InjectableBroadcastReceiver() {

    companion object {
        private const val ACTION_DOWNLOAD_CANCEL = "com.opera.cryptobrowser.ACTION_DOWNLOAD_CANCEL"
        private const val ACTION_DOWNLOAD_PAUSE  = "com.opera.cryptobrowser.ACTION_DOWNLOAD_PAUSE"
        private const val ACTION_DOWNLOAD_RESUME = "com.opera.cryptobrowser.ACTION_DOWNLOAD_RESUME"
        private const val ACTION_DOWNLOAD_RESTART = "com.opera.cryptobrowser.ACTION_DOWNLOAD_RESTART"

        private const val EXTRA_DOWNLOAD_ENTRY_ID = "extra_download_entry_id"

        fun createPendingIntent(
            context: Context,
            action: String,
            id: Long,
        ): PendingIntent {
            val intent = IntentFactory.createIntent(context, DownloadTraceWorkerReceiver::class.java, emptyArray()).apply {
                setAction(action)
                putExtra(EXTRA_DOWNLOAD_ENTRY_ID, id)
            }

            // The entry ID, truncated to Int, is the request code, which keeps PendingIntents with
            // the same action apart across downloads, since extras alone do not. FLAG_IMMUTABLE
            // stops holders of the PendingIntent from altering the action or ID.
            return PendingIntent.getBroadcast(
                context,
                id.toInt(),
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    @Inject
    lateinit var downloadModel: DownloadsModel

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        intent ?: return

        // 0 doubles as the "no extra" default, so a missing ID, or an entry whose ID is 0, is
        // dropped here.
        val downloadEntryId = intent.getLongExtra(EXTRA_DOWNLOAD_ENTRY_ID, 0L)
        if (downloadEntryId == 0L) {
            return
        }

        // Any action other than these four is ignored.
        when (intent.action) {
            ACTION_DOWNLOAD_RESTART -> {
                downloadModel.observeDownload(downloadEntryId, downloadModel::restartDownload)
            }
            ACTION_DOWNLOAD_CANCEL -> {
                downloadModel.observeDownload(downloadEntryId, downloadModel::cancelDownload)
            }
            ACTION_DOWNLOAD_PAUSE -> {
                downloadModel.observeDownload(downloadEntryId, downloadModel::pauseDownload)
            }
            ACTION_DOWNLOAD_RESUME -> {
                downloadModel.observeDownload(downloadEntryId, downloadModel::resumeDownload)
            }
        }
    }
}
