/*
 * Builds a FileDownloadRequest for an image URL on the IO dispatcher. Data URLs are parsed locally
 * for their MIME type and decoded size. Other URLs are opened over HTTP, and the MIME type,
 * disposition and length come from the response headers. Failures are logged and turned into null.
 */
package app.pageview

import android.webkit.URLUtil
import analytics.Analytics
import app.browser.DataUriParser
import app.browser.DataUri
import app.delegate.Supplier
import app.delegate.getValue
import app.history.FileDownloadRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * This class creates FileDownloadRequests from image urls.
 */
class ImageDownloadCreator(
    lazyAnalytics: Supplier<Analytics>
) {
    private val analytics by lazyAnalytics

    suspend fun createDownload(url: String, userAgent: String?): FileDownloadRequest? {
        return withContext(Dispatchers.IO) {
            if (URLUtil.isDataUrl(url)) {
                // If DataUri.parse cannot read the URL, a request is still built, with a null MIME
                // type and a size of -1.
                val dataUri = DataUri.parse(url)
                FileDownloadRequest(
                    url,
                    userAgent,
                    null,
                    dataUri?.mimeType,
                    url,
                    dataUri?.decodedSize?.toLong() ?: -1
                )
            } else {
                var connection: HttpURLConnection? = null
                try {
                    connection = URL(url).openConnection() as HttpURLConnection
                    // Reading headerFields performs the request. A malformed URL or a network
                    // error raises an IOException subclass, which the catch below handles.
                    val headers = connection.headerFields
                    var contentSize = -1L
                    try {
                        // Only the first Content-Length value is used, and a non-numeric value
                        // leaves the size at -1.
                        headers["Content-Length"]?.get(0)?.toLong()?.let { size ->
                            contentSize = size
                        }
                    } catch (e: NumberFormatException) {
                        // If content size extraction crash, just place unknown content length.
                    }
                    FileDownloadRequest(
                        url,
                        userAgent,
                        headers["Content-Disposition"]?.joinToString(),
                        headers["Content-Type"]?.joinToString(),
                        url,
                        contentSize
                    )
                } catch (e: IOException) {
                    analytics.logError(e)
                    null
                } finally {
                    // Runs on both the success and the error path, releasing the connection once
                    // the headers are read.
                    connection?.disconnect()
                }
            }
        }
    }
}
