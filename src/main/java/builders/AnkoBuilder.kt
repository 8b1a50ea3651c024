/*
 * Forwards each call unchanged to the matching AnkoInternals function and returns its result. Only
 * initiateView is @JvmStatic, so Java callers reach the other three through AnkoBuilder.INSTANCE.
 */
package builders

import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

/** The Anko internals under the name that app.tabs.ui.TabViewFactory builds its views with. */
object AnkoBuilder {
    fun getContext(manager: ViewManager): Context = AnkoInternals.getContext(manager)

    fun wrapContext(ctx: Context, theme: Int): Context = AnkoInternals.wrapContextIfNeeded(ctx, theme)

    fun <T : View> addView(manager: ViewManager, view: T) = AnkoInternals.addView(manager, view)

    @JvmStatic
    fun <T : View> initiateView(ctx: Context, viewClass: Class<T>): T = AnkoInternals.initiateView(ctx, viewClass)
}
