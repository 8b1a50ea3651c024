/*
 * Maps a download's detected file category to a large icon, and for a finished download tries to
 * open the saved file, showing a toast when that fails.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel as w0_2
import app.browser.AndroidUtils
import app.browser.MimeTypeDetector
import app.browser.MimeTypeDetector.MimeCategory
import app.download.DownloadEntry
import com.opera.cryptobrowser.R

internal class DownloadPrompt : w0_2() {

    fun checkDownload(context: Context, entry: DownloadEntry?) {
        // Only successful entries are handled; a null entry or one that did not succeed is
        // ignored.
        if (entry?.isSuccess == true) {
            DownloadUtils.warnIfFileMissing(context, entry)
        }
    }

    companion object DownloadUtils {

        /**
         * Video streams share the video icon and audio playlists share the audio icon; any
         * category not listed falls back to the document icon.
         */
        @DrawableRes
        fun getDownloadIcon(name: String, mimeType: String?): Int =
            when (MimeTypeDetector.INSTANCE.getFileCategory(name, mimeType)) {
                MimeCategory.APP -> R.drawable.ic_download_apk_large
                MimeCategory.IMAGE -> R.drawable.ic_download_image_large
                MimeCategory.PDF -> R.drawable.ic_download_pdf_large
                MimeCategory.HTML -> R.drawable.ic_download_html_large
                MimeCategory.ARCHIVE -> R.drawable.ic_download_archive_large
                MimeCategory.VIDEO, MimeCategory.VIDEO_STREAM -> R.drawable.ic_download_video_large
                MimeCategory.AUDIO, MimeCategory.AUDIO_PLAYLIST -> R.drawable.ic_download_audio_large
                else -> R.drawable.ic_download_document_large
            }

        fun warnIfFileMissing(context: Context, entry: DownloadEntry) {
            // A blank saveUrl does nothing. Otherwise the file is opened through
            // AndroidUtils.openFile, and only a false result shows the not-found toast, so an
            // existing file gets opened, not merely tested.
            entry.saveUrl.ifBlank { null }?.let {
                if (!AndroidUtils.openFile(context, Uri.parse(it), entry.mimeType)) {
                    Toast.makeText(context, R.string.downloadFileNotFoundToast, Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

}
