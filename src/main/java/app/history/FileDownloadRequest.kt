package app.history

import android.webkit.URLUtil
import app.browser.DataUriParser
import app.browser.FileExtensions

/**
 * Information about a file download which was requested.
 */
data class FileDownloadRequest(
    /**
     * URL of the file.
     */
    var url: String,

    /**
     * User agent of the request resource.
     */
    val userAgent: String?,

    /**
     * Content disposition of the resource.
     */
    val contentDisposition: String?,

    /**
     * MIME type stated by the request resource, or an inference based on a guessed extension.
     */
    var mimeType: String?,

    /**
     * Resource which had the spark to request the file.
     */
    val referer: String?,

    /**
     * Size of the file requested.
     */
    var size: Long,

    /**
     * Guessed name of the file.
     */
    var guessedName: String = URLUtil.guessFileName(url, contentDisposition, mimeType)
) {
    /**
     * Prefers the MIME type inferred from the extension of [guessedName], falling back to the
     * given [mimeType] when none can be inferred.
     */
    /**
     * The tab (or kind of source) that asked for the download.
     */
    var originator: Originator = Originator.unknown

    /**
     * Runs after guessedName's default is computed, so the name is guessed from the caller's
     * mimeType before this may replace it.
     */
    init {
        // A type inferred from the name's extension wins; a null or empty inference keeps the
        // given mimeType, which may itself be null.
        this.mimeType = FileExtensions.INSTANCE.mimeTypeForExtension(
            FileExtensions.INSTANCE.getExtension(guessedName, false)
        )?.takeIf { it.isNotEmpty() } ?: mimeType
    }
}
