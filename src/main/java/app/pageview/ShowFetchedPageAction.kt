/*
 * Fetches a download for the builder's extra value with the page's user agent, then passes it to
 * the main activity, unless fetching returned null or the scope was cancelled.
 */
package app.pageview

import com.opera.cryptobrowser.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class ShowFetchedPageAction(private val pageView: PageView,
							private val builder: PageView.ContextMenuBuilder) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope) {
		val pageIcon = pageView.imageDownloadCreator.createDownload(builder.extra, pageView.settings.userAgentString)
				?: return
		// Stop here if the scope was cancelled while fetching
		scope.ensureActive()
		// The builder's activity must be a MainActivity, or this cast throws ClassCastException.
		val activity = builder.activity as MainActivity
		activity.handleRequest(pageIcon)
	}
}
