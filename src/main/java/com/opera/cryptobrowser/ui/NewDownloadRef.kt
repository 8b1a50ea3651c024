/*
 * Forwards new download LiveData to the holder's onNewDownload, with equality based only on the
 * holder, so it also equals a NewDownloadAdapter bound to that holder.
 */
package com.opera.cryptobrowser.ui

import androidx.lifecycle.LiveData
import app.download.DownloadEntry

internal class NewDownloadRef(val holder: PageUI.PageUiSnackHolder) :
    (LiveData<DownloadEntry?>) -> Unit {
    override fun invoke(downloads: LiveData<DownloadEntry?>) {
        holder.onNewDownload(downloads)
    }

    // Equal to any other forwarder bound to the same holder
    override fun equals(other: Any?): Boolean = when (other) {
        is NewDownloadRef -> other.holder == holder
        is NewDownloadAdapter -> other.holder == holder
        else -> false
    }

    /**
     * Hashing only the holder keeps the hash consistent with equals across both forwarder classes.
     */
    override fun hashCode(): Int = holder.hashCode()

}
