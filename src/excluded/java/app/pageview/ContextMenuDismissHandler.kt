/*
 * Closes the page view's open context menu dialog, calling onDismiss before dismissing it, then
 * clears the stored dialog reference either way.
 */
package app.pageview

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class ContextMenuDismissHandler(private val pageView: PageView, private val onDismiss: () -> Unit) :
	suspend (CoroutineScope, View?) -> Unit {
	override suspend fun invoke(scope: CoroutineScope, view: View?) {
		pageView.contextMenuDialog?.let {
			onDismiss()
			it.dismiss()
		}
		pageView.contextMenuDialog = null
	}
}
