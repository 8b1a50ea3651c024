/*
 * Holds a new download's fields and an ordered header list; null header values are stored as empty
 * strings, and callers get only a read-only view.
 */
package app.download

import java.util.Collections

class DownloadRequest(
    val filename: String,
    val mimeType: String?,
    val saveUrl: String,
    val saveDirUrl: String,
    val sourceUrl: String,
    val expectedSize: Long = -1,
) {
    private val _requestHeaders = mutableListOf<Pair<String, String>>()
    val requestHeaders: List<Pair<String, String>>
        get() = Collections.unmodifiableList(_requestHeaders)

    fun addRequestHeader(header: String, value: String?) {
        _requestHeaders.add(header to (value ?: ""))
    }
}
