package app.history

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
    private val contentDisposition: String?,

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
    var guessedName: String = DataUriParser.guessName(url, contentDisposition, mimeType)
) {
    /**
     * Prefers the MIME type inferred from the extension of [guessedName], falling back to the
     * given [mimeType] when none can be inferred.
     */
    init {
        this.mimeType = FileExtensions.mimeTypeForExtension(
            FileExtensions.getExtension(guessedName)
        )?.takeIf { it.isNotEmpty() } ?: mimeType
    }
}
