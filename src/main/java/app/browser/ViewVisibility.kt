package app.browser

import android.content.Context

/** Sizes of the screen that views lay themselves out against. */
object ViewVisibility {

    /** The width of the screen in pixels, in the current orientation. */
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
