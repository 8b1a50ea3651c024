// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
package org.jetbrains.anko.design

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _CoordinatorLayout(ctx: Context) : CoordinatorLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: CoordinatorLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = CoordinatorLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

open class _AppBarLayout(ctx: Context) : AppBarLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: AppBarLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = AppBarLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

open class _CollapsingToolbarLayout(ctx: Context) : CollapsingToolbarLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: CollapsingToolbarLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = CollapsingToolbarLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

/**
 * Like the two below, takes no theme and always passes 0, where Anko's design builders accept one.
 */
inline fun ViewManager.coordinatorLayout(init: _CoordinatorLayout.() -> Unit): CoordinatorLayout =
    ankoView({ ctx -> _CoordinatorLayout(ctx) }, 0, init)

inline fun ViewManager.appBarLayout(init: _AppBarLayout.() -> Unit): AppBarLayout =
    ankoView({ ctx -> _AppBarLayout(ctx) }, 0, init)

inline fun ViewManager.collapsingToolbarLayout(init: _CollapsingToolbarLayout.() -> Unit): CollapsingToolbarLayout =
    ankoView({ ctx -> _CollapsingToolbarLayout(ctx) }, 0, init)
