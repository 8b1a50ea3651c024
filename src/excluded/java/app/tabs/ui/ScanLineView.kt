package app.tabs.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.a_2
import com.opera.cryptobrowser.R
import sq.l_2

class ScanLineView(context: Context) : View(context) {
    private var animate = false

    fun setAnimate(animate: Boolean) {
        this.animate = animate
        updateAnimation(isShown)
    }

    private val strokeSize = l_2.c(this.context, 4)

    private var fraction = -1f

    private val paint = Paint().apply {
        color = a_2.c(context, R.color.qrScanner)
        strokeWidth = strokeSize.toFloat()
    }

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

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val yt = fraction
        if (yt >= 0f) {
            val y = (height - strokeSize) * yt + strokeSize / 2f
            canvas?.drawLine(l_2.c(context, 1).toFloat(), y, width.toFloat() - l_2.c(context, 1), y, paint)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        updateAnimation(visibility == View.VISIBLE)
        super.onVisibilityChanged(changedView, visibility)
    }
}
