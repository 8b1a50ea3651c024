package app.history

import android.net.Uri
import app.browser.DataUri

/**
 * Passes the [dataUri] and the received target uri on to the model.
 */
internal class UriDownloadCallbackJob(
    private val model: DownloadsModel,
    private val dataUri: DataUri
) : suspend (Uri) -> Unit {

    override suspend fun invoke(uri: Uri) {
        // The source data URI comes first, the received target uri second.
        model.writeDataUri(dataUri, uri)
    }
}
