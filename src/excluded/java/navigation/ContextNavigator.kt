package navigation

import android.content.Context
import android.util.TypedValue

class ContextNavigator(private val context: Context, private val navigatorProvider: PageViewsController) {

    companion object {
        private val typedValueCache = ThreadLocal<TypedValue>()
    }

}
