/*
 * Suspending job that calls updateZeroScreen with true and ignores the scope it receives.
 */
package app.downloads

import kotlinx.coroutines.CoroutineScope

class EnableLoadingJob(
        private val downloadsUI: DownloadsUI
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        downloadsUI.updateZeroScreen(true)
    }
}
