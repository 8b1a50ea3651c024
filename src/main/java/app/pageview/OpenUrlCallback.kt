/*
 * Opens a given URL through the activity held by the context menu builder.
 */
package app.pageview

import utils.openUrl

internal class OpenUrlCallback(private val builder: PageView.ContextMenuBuilder) : (String) -> Unit {
	override fun invoke(url: String) {
		builder.activity.openUrl(url)
	}
}
