/*
 * Destroys the given page view after a 300 millisecond delay, which suspends the coroutine rather
 * than blocking a thread.
 */
package app.pageview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class EntryRemovedDestroyJob(private val pageView: TabWebView) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(300)
        pageView.destroy()
    }
}
