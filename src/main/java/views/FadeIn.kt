package views

import android.view.View

/** Fades the view in from transparent over [duration] ms. */
fun View.fadeIn(duration: Long) {
    alpha = 0f
    animate().alpha(1f).setDuration(duration)
}
