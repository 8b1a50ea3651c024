package widgets

import android.content.Context
import android.view.View

/**
 * A view that tells [handler] whether it is visible to the user (itself, its ancestors and its window shown),
 * each time that changes.
 */
class VisibilityAwareView(context: Context, private val handler: (Boolean) -> Unit) : View(context) {
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        handler(isVisible)
    }
}
