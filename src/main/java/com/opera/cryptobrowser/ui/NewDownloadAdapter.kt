package com.opera.cryptobrowser.ui

import androidx.lifecycle.LiveData
import app.download.DownloadEntry

/**
 * Forwards each new download to [PageUI.PageUiSnackHolder.onNewDownload] of the holder.
 * Equal to any other forwarder bound to the same holder, so one can be removed from a list by another.
 */
internal class NewDownloadAdapter(val holder: PageUI.PageUiSnackHolder) :
    (LiveData<DownloadEntry?>) -> Unit {
    override fun invoke(downloads: LiveData<DownloadEntry?>) {
        holder.onNewDownload(downloads)
    }

    override fun equals(other: Any?): Boolean = when (other) {
        is NewDownloadAdapter -> other.holder == holder
        is NewDownloadRef -> other.holder == holder
        else -> false
    }

    /**
     * Hashes only the holder, as equals compares only holders, so hashed collections treat an
     * adapter and a NewDownloadRef alike.
     */
    override fun hashCode(): Int = holder.hashCode()
}
