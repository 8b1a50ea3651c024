/*
 * Suspending job that calls updateZeroScreen with false and, if the adapter is at the top, scrolls
 * the recycler to position 0.
 */
package app.downloads

import kotlinx.coroutines.CoroutineScope

class DisableLoadingJob(
        private val downloadsUI: DownloadsUI,
        private val items: DownloadsUI.DownloadsAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        downloadsUI.updateZeroScreen(false)
        if (items.atTop) {
            downloadsUI.recycler.scrollToPosition(0)
        }
    }

}
