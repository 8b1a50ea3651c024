/*
 * Pairs an Android context with a page views controller, plus a shared per-thread TypedValue slot.
 */
package navigation

import android.content.Context
import android.util.TypedValue
import app.pageview.PageViewsController

class ContextNavigator(private val context: Context, private val navigatorProvider: PageViewsController) {

    companion object {
        /**
         * Each thread gets its own slot, which starts out null.
         */
        private val typedValueCache = ThreadLocal<TypedValue>()
    }

}
