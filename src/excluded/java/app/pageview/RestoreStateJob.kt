/*
 * Restores a tab's page view. Saved state bytes from the tab model are fed into the WebView;
 * without saved state, the tab's URL is reloaded by a path chosen from its originator id. Parcel
 * and concurrent-modification errors during restore go to the controller's favicon error handler.
 */
package app.pageview

import android.os.BadParcelableException
import android.os.Bundle
import android.webkit.WebView
import app.history.Originator
import app.history.Tab
import java.util.ConcurrentModificationException
import kotlinx.coroutines.CoroutineScope

internal class RestoreStateJob(
    private val pageViewsController: PageViewsController,
    private val tabId: Long,
    private val tab: Tab,
    private val pageView: TabWebView
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val state = pageViewsController.tabModel.loadState(tabId)
        if (state == null) {
            // Nothing loads when the URL is empty or the view was restored after a crash.
            if (tab.url.value != "" && !pageView.restoredAfterCrash) {
                val id = tab.originatorId
                if (id == Originator.none.id || id == Originator.one.id) {
                    pageView.loadUrlIfAllowed(tab.url.value as String)
                } else if (id == Originator.two.id) {
                    pageView.loadUrlForOriginator(tab.url.value as String)
                } else {
                    pageView.loadUrl(tab.url.value as String)
                }
            }
        } else {
            try {
                val view: WebView = pageView
                // restoreState reads the bytes from a fresh Bundle under the
                // WEBVIEW_CHROMIUM_STATE key.
                view.restoreState(Bundle().apply {
                    putByteArray("WEBVIEW_CHROMIUM_STATE", state)
                })
            } catch (e: BadParcelableException) {
                pageViewsController.handleFaviconError(e, pageView, tab)
            } catch (e: ConcurrentModificationException) {
                pageViewsController.handleFaviconError(e, pageView, tab)
            }
        }
    }
}
