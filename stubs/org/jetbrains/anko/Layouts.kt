// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = LinearLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }

    inline fun <T : View> T.lparams(
        width: Int,
        height: Int,
        weight: Float,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = LinearLayout.LayoutParams(width, height, weight)
        params.init()
        layoutParams = params
        return this
    }
}

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = FrameLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }

    inline fun <T : View> T.lparams(
        width: Int,
        height: Int,
        gravity: Int,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = FrameLayout.LayoutParams(width, height, gravity)
        params.init()
        layoutParams = params
        return this
    }
}

// Children of the project's relativeLayout {} blocks set their RelativeLayout.LayoutParams directly.
open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx)

/**
 * Unlike Anko's _RadioGroup, this stub has only the weighted lparams, so a call with just a width
 * and a height does not compile here.
 */
open class _RadioGroup(ctx: Context) : RadioGroup(ctx) {
    inline fun <T : View> T.lparams(
        width: Int,
        height: Int,
        weight: Float,
        init: RadioGroup.LayoutParams.() -> Unit = {}
    ): T {
        val params = RadioGroup.LayoutParams(width, height, weight)
        params.init()
        layoutParams = params
        return this
    }
}

open class _ScrollView(ctx: Context) : android.widget.ScrollView(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = FrameLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}
