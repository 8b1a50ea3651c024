/*
 * Saves a tab's thumbnail as a PNG and reports it: the bitmap is compressed in memory, written to
 * a tmp_ file, moved over the tab's thumbnail file, and then a main-thread coroutine bumps the
 * tab's sortKey and notifies listeners.
 */
package app.history

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

class ThumbnailSaver(
    private val thumbnail: Bitmap,
    private val tabModel: TabModel,
    private val tabId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bytes = ByteArrayOutputStream()
        // PNG is lossless, so Bitmap.compress ignores the quality value 100.
        thumbnail.compress(Bitmap.CompressFormat.PNG, 100, bytes)

        val tmpFile = tabModel.getThumbFile(tabId, "tmp_")
        val file = tabModel.getThumbFile(tabId)

        // Write to a temporary file first, then move it over the old thumbnail
        tmpFile.writeBytes(bytes.toByteArray())

        file.delete()
        tmpFile.renameTo(file)

        scope.launch(Dispatchers.Main) {
            val index = tabModel.indexOfTab(tabId)
            // An index of -1 skips both the sortKey bump and the listener calls.
            if (index != -1) {
                tabModel.tabs[index].sortKey++
                for (listener in tabModel.listeners) {
                    listener.onThumbnailUpdated(index, tabId, thumbnail)
                }
            }
        }
    }
}
