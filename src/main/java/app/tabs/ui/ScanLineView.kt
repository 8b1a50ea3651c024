/*
 * Draws a horizontal line that sweeps down the view and back in a 2-second loop. It runs only
 * while animation is enabled and the view is shown. setAnimate, visibility changes and attaching
 * all go through updateAnimation, which starts or cancels one ValueAnimator. The animator writes
 * fraction and invalidates, and onDraw maps fraction to a y position.
 */
package app.tabs.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.opera.cryptobrowser.R
import org.jetbrains.anko.dip

class ScanLineView(context: Context) : View(context) {
    private var animate = false

    fun setAnimate(animate: Boolean) {
        this.animate = animate
        updateAnimation(isShown)
    }

    private val strokeSize = dip(4)

    /**
     * -1 means no line is drawn; cancelling does not reset it, so a stopped scan leaves the line
     * at its last position.
     */
    private var fraction = -1f

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.qrScanner)
        strokeWidth = strokeSize.toFloat()
    }

    /**
     * One cycle runs 0 to 1 to 0, a full down-and-up sweep; repeatCount -1 repeats it
     * indefinitely.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
        repeatCount = -1
        interpolator = LinearInterpolator()
        duration = 2000
        addUpdateListener { updater ->
            fraction = updater.animatedValue as Float
            invalidate()
        }
    }

    private fun updateAnimation(isVisible: Boolean) {
        if (animate && isVisible) animator.start()
        else {
            animator.cancel()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val yt = fraction
        if (yt >= 0f) {
            // Keeps the whole stroke inside the view: with height 100px and strokeSize 8px,
            // fraction 0 gives y=4 and fraction 1 gives y=96.
            val y = (height - strokeSize) * yt + strokeSize / 2f
            // The line is inset 1dp from each side.
            canvas.drawLine(dip(1).toFloat(), y, width.toFloat() - dip(1), y, paint)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        updateAnimation(visibility == View.VISIBLE)
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation(isShown)
    }

    /**
     * Cancelled on detach so the animator stops invalidating a view that is no longer in a window.
     */
    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
