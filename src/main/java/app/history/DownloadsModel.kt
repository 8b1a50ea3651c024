/*
 * Starts and tracks file downloads and exposes stored download entries as paged data. Data URIs
 * are decoded locally, written to a resolved save URI and recorded as completed downloads, while
 * other URLs are queued on the downloader with Referer, User-Agent and cookie headers. Both paths
 * first resolve a save URI through getDownloadSaveUri, which may rewrite the request's guessedName
 * to keep it unique. Once the download is recorded, its entry LiveData is fetched on the database
 * dispatcher and passed to a job on the main dispatcher. Failures show a toast, delete any file
 * already created and log the error.
 */
package app.history

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.widget.Toast
import analytics.Analytics
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.browser.AppDispatchers
import app.browser.DataUri
import app.browser.DataUriParser
import app.browser.DownloadLocationProvider
import app.browser.DownloadsHelper
import app.browser.IOUtil
import app.download.DownloadEntry
import app.download.DownloadRequest
import app.download.Downloader
import app.download.DownloadsDao
import com.opera.cryptobrowser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class DownloadsModel(
    val appContext: Context,
    private val mainScope: CoroutineScope,
    internal val downloadsDao: DownloadsDao,
    private val analytics: Analytics,
    internal val downloader: Downloader
) {
    companion object {
        /**
         * True only when DataUri.parse accepts the string, meaning it returns non-null.
         */
        fun isDataUri(dataUri: String) =
            DataUri.parse(dataUri) != null
    }

    /**
     * Loads entries from the DAO factory in pages of 50; cachedIn keeps loaded pages for as long
     * as mainScope lives.
     */
    val pagedDownloads: LiveData<PagingData<DownloadEntry>> =
        Pager(PagingConfig(50)) { downloadsDao.downloadsFactory }
            .liveData
            .cachedIn(mainScope)

    /**
     * Callbacks that take a download's LiveData; the list is public and mutable.
     */
    val observers = mutableListOf<(LiveData<DownloadEntry?>) -> Unit>()

    /**
     * The toast comes first, then the partial file is deleted; an IllegalArgumentException from
     * delete is logged instead of thrown, so the original error is still logged afterwards.
     */
    internal fun showFailure(e: Exception, file: Uri?) {
        Toast.makeText(appContext, R.string.downloadFailedToast, Toast.LENGTH_LONG).show()

        if (file != null) {
            try {
                appContext.contentResolver.delete(file, null, null)
            } catch (ex: IllegalArgumentException) {
                analytics.logError(ex)
            }
        }

        analytics.logError(e)
    }

    /**
     * Base64 payloads are decoded with flags 0; others are percent-decoded, so "a%20b" becomes the
     * three bytes for "a b".
     */
    internal fun writeDataUri(info: DataUri, uri: Uri) {
        val bytes = if (info.isBase64Encoded) {
            Base64.decode(info.rawData(), 0)
        } else {
            URLDecoder.decode(info.rawData(), "ASCII").toByteArray(StandardCharsets.US_ASCII)
        }

        // A null stream becomes an IOException, which the download paths catch and report through
        // showFailure.
        val stream = appContext.contentResolver.openOutputStream(uri)
            ?: throw IOException("Can't create stream")

        // use closes the stream even when the write throws.
        stream.use {
            it.write(bytes)
        }
    }

    private fun startDataUriDownload(
        request: FileDownloadRequest
    ) {
        // Only reached after URLUtil.isDataUrl passed in startDownload, so the parse result is
        // taken as non-null.
        val dataUri = DataUri.parse(request.url)!!
        // The size is set before the save URI is resolved, so createDownloadUri receives the
        // decoded size.
        request.size = dataUri.decodedSize

        // The fallback name check accepts every candidate, and writing is delegated to
        // UriDownloadCallbackJob with the parsed URI.
        mainScope.launch {
            startDataDownloadAsync(
                request,
                { true },
                UriDownloadCallbackJob(this@DownloadsModel, dataUri)
            ).await()
        }
    }

    /**
     * Picks the path by URL kind: data URLs are written locally, and all others go through the
     * downloader.
     */
    fun startDownload(request: FileDownloadRequest) {
        if (URLUtil.isDataUrl(request.url)) {
            startDataUriDownload(request)
        } else {
            startHttpDownload(request, { true })
        }
    }

    /**
     * Runs off the main thread and may change request.guessedName. A tree under the public
     * Downloads tree (prefix compared ignoring case) gets a unique name in that directory and a
     * provider URI. Any other tree gets a file created in it, or a provider URI if createFile
     * returns null. A location that is not a tree always gets a provider URI. Callers treat null
     * as failure.
     */
    internal suspend fun getDownloadSaveUri(
        request: FileDownloadRequest,
        downloadLocation: Uri,
        fallbackFileCheckAction: (String) -> Boolean
    ): Uri? {
        return withContext(Dispatchers.Default) {
            val documentTree = DocumentFile.fromTreeUri(appContext, downloadLocation)
            if (documentTree != null) {
                if (downloadLocation.toString().startsWith(
                        DownloadsHelper.INSTANCE.downloadsTreeUri().toString(),
                        true
                    )
                ) {
                    val downloadsDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    request.guessedName =
                        IOUtil.createUniqueFile(downloadsDir, request.guessedName, fallbackFileCheckAction).name
                    DownloadLocationProvider.createDownloadUri(
                        appContext,
                        request.guessedName,
                        normalizeMimeType(request.mimeType),
                        request.size
                    )
                } else {
                    request.guessedName = DownloadsHelper.INSTANCE.uniqueName(documentTree, request.guessedName)
                    documentTree.createFile(normalizeMimeType(request.mimeType), request.guessedName)?.uri
                        ?: DownloadLocationProvider.createDownloadUri(
                            appContext,
                            request.guessedName,
                            normalizeMimeType(request.mimeType),
                            request.size
                        )
                }
            } else {
                DownloadLocationProvider.createDownloadUri(
                    appContext,
                    request.guessedName,
                    normalizeMimeType(request.mimeType),
                    request.size
                )
            }
        }
    }

    /**
     * A null MIME type falls back to the generic binary type.
     */
    internal fun normalizeMimeType(mimeType: String?): String {
        return mimeType ?: "application/octet-stream"
    }

    private fun startHttpDownload(request: FileDownloadRequest, fallbackFileCheckAction: (String) -> Boolean) {
        mainScope.launch {
            // Declared outside the try so the catch blocks can delete a file that was already
            // created.
            var downloadUri: Uri? = null
            val downloadPreference = DownloadLocationProvider.getDownloadLocation(appContext)

            try {
                downloadUri = getDownloadSaveUri(request, downloadPreference, fallbackFileCheckAction)
                    ?: throw IOException("Can't insert to database")

                val downloadRequest = DownloadRequest(
                    request.guessedName,
                    request.mimeType,
                    downloadUri.toString(),
                    downloadPreference.toString(),
                    request.url
                )

                val headers = mutableMapOf<String, String>()
                // Headers are added only when the request has a value for them.
                request.referer?.let { headers["Referer"] = it }
                request.userAgent?.let { headers["User-Agent"] = it }

                headers.forEach { (key, value) ->
                    downloadRequest.addRequestHeader(key, value)
                }

                // Copies the WebView cookies for this URL so the downloader's request carries the
                // same session.
                CookieManager.getInstance().getCookie(request.url)?.let { cookie ->
                    downloadRequest.addRequestHeader("Cookie", cookie)
                }

                // The returned id is used to look up the stored entry for observers.
                val downloadId = downloader.enqueueDownload(downloadRequest)

                val liveData = withContext(
                    AppDispatchers.dbDispatcher,
                    FetchHttpDownloadEntryLiveJob(this@DownloadsModel, downloadId)
                )

                withContext(
                    Dispatchers.Main,
                    NotifyHttpObserversJob(this@DownloadsModel, liveData)
                )
            } catch (e: IOException) {
                showFailure(e, downloadUri)
            } catch (e: IllegalArgumentException) {
                showFailure(e, downloadUri)
            }
        }
    }

    /**
     * Each control action runs on mainScope and passes the entry unchanged to the downloader.
     */
    fun cancelDownload(downloadEntry: DownloadEntry) {
        mainScope.launch {
            downloader.cancelDownload(downloadEntry)
        }
    }

    /**
     * LaunchActionJob receives the action, this model and the id.
     */
    fun observeDownload(id: Long, action: (DownloadEntry) -> Any?) {
        mainScope.launch(block = LaunchActionJob(action, this, id))
    }

    fun pauseDownload(downloadEntry: DownloadEntry) {
        mainScope.launch {
            downloader.pauseDownload(downloadEntry)
        }
    }

    fun removeDownload(downloadEntry: DownloadEntry) {
        mainScope.launch {
            downloader.deleteDownload(downloadEntry)
        }
    }

    fun restartDownload(downloadEntry: DownloadEntry) {
        mainScope.launch {
            downloader.restartDownload(downloadEntry)
        }
    }

    fun resumeDownload(downloadEntry: DownloadEntry) {
        mainScope.launch {
            downloader.resumeDownload(downloadEntry)
        }
    }

    /**
     * Resolves to false unless every step completes, from resolving the save URI through notifying
     * observers.
     */
    fun startDataDownloadAsync(
        request: FileDownloadRequest,
        fallbackFileCheckAction: (String) -> Boolean,
        saveAction: suspend (Uri) -> Unit
    ): Deferred<Boolean> = mainScope.async {
        var result = false
        var file: Uri? = null

        try {
            val downloadPreference = DownloadLocationProvider.getDownloadLocation(appContext)
            file = getDownloadSaveUri(request, downloadPreference, fallbackFileCheckAction)
                ?: throw IOException("Can't insert to database")

            // The caller's saveAction writes the content to the resolved URI on the Default
            // dispatcher before anything is recorded.
            withContext(Dispatchers.Default, InvokeUriCallbackJob(saveAction, file))

            // The source URL is left empty because the content did not come from a network
            // address.
            val downloadRequest = DownloadRequest(
                request.guessedName,
                request.mimeType,
                file.toString(),
                downloadPreference.toString(),
                "",
                request.size
            )
            // Records the file as already finished instead of queuing a transfer.
            val downloadId = downloader.addCompletedDownload(downloadRequest)

            // Notify observers
            val liveData = withContext(
                AppDispatchers.dbDispatcher,
                FetchDownloadEntryLiveJob(this@DownloadsModel, downloadId)
            )

            withContext(
                Dispatchers.Main,
                NotifyObserversJob(this@DownloadsModel, liveData)
            )

            // Set only after observers have been notified, so any caught failure leaves the result
            // false.
            result = true
        } catch (e: IOException) {
            showFailure(e, file)
        } catch (e: IllegalArgumentException) {
            showFailure(e, file)
        }

        result
    }
}
