/*
 * Keeps a page snackbar in step with one download's LiveData. Each non-null entry records its id
 * and shows the download snack again. A null entry stops observation and dismisses the snack.
 */
package com.opera.cryptobrowser.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.download.DownloadEntry

class DownloadObserver internal constructor(
    entry: DownloadEntry,
    private val data: LiveData<DownloadEntry?>,
    private val holder: PageUI.PageUiSnackHolder
) : Observer<DownloadEntry?> {
    private var downloadId: Long

    init {
        downloadId = entry.downloadId
    }

    override fun onChanged(entry: DownloadEntry?) {
        if (entry == null) {
            // no entry any more: stop observing
            data.removeObserver(this)
            // The id checked is the last one seen, so a snack showing some other download is left
            // alone.
            if (downloadId == holder.shownDownloadId()) {
                holder.dismiss()
            }
        } else {
            downloadId = entry.downloadId
            holder.showDownloadSnack(data, stayLonger = false)
        }
    }

}
