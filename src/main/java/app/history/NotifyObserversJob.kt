package app.history

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import app.download.DownloadEntry

/**
 * Notifies all current observers of the model about the [data] live data.
 */
internal class NotifyObserversJob(
    private val model: DownloadsModel,
    private val data: LiveData<DownloadEntry?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every observer receives the same LiveData instance; with no observers this does nothing.
        for (observer in model.observers) {
            observer(data)
        }
    }
}
