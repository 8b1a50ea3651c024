package util

import android.view.View
import android.view.ViewGroup

/** Sets the view's margins (in pixels), keeping its layout size; returns the view. */
fun <T : View> T.setMargins(left: Int, top: Int, right: Int, bottom: Int): T {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
        ?: ViewGroup.MarginLayoutParams(layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    params.setMargins(left, top, right, bottom)
    layoutParams = params
    return this
}
