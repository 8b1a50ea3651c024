/*
 * Draws a loading bar as a full-size tinted view whose clip bounds reveal only the loaded fraction
 * of its width. setProgress decides the path and hands off to applyProgress, which either animates
 * the clip through progressAnimator or sets it at once through clipToProgress. clipToProgress
 * stores the drawn fraction in animatedProgress, so the next animation starts from what is on
 * screen. While a load is partway done and the view is shown, breatheAnimator pulses the bar's
 * alpha. On an animated finish the bar fades out and resets to zero, but only if no new progress
 * arrived during the delays.
 */
package app.browser

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.ui.BaseActivityUI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sq.AnkoContext
import sq.backgroundColor
import sq.frameLayout
import sq.matchParent
import yq.onLayoutChange
import kotlin.math.roundToInt

class ProgressBarUI(activity: BaseActivity2) : BaseActivityUI<BaseActivity2>(activity) {
    private val scope = activity.activityLifecycle
    private val progressAnimator = ValueAnimator().apply {
        interpolator = AccelerateInterpolator()
        duration = 150
        addUpdateListener(::onProgressUpdate)
    }

    private var breatheEnabled = false

    /**
     * Alpha swings from 0.4 to 1 and back, one second per direction.
     */
    private val breatheAnimator = ValueAnimator.ofFloat(0.4f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        duration = 1000
        addUpdateListener(::setBreatheAlpha)
    }

    private var progress = 0f
    private var animatedProgress = 0f

    private lateinit var container: FrameLayout
    private lateinit var progressView: View

    override fun createView(ui: AnkoContext<BaseActivity2>): FrameLayout {
        container = ui.frameLayout {
            progressView = visibilityAwareView(::updateBreatheAnimation) {
                // The accent color with alpha 36 out of 255.
                backgroundColor = ColorUtils.setAlphaComponent(appearance.accentColor, 36)
                // The clip is in pixels, so it must be recomputed whenever the view's size
                // changes.
                onLayoutChange { _, _, _, _, _, _, _, _, _ ->
                    clipToProgress(progress)
                }
            }.lparams(matchParent, matchParent)
        }
        return container
    }

    fun setProgress(progress: Float, animate: Boolean) {
        // Animated updates only move forward: at 0.5, an incoming 0.3 is ignored, and so is a
        // repeated 1.
        if (animate && progress <= this.progress) return
        this.progress = progress

        updateProgressVisibility(progress != 1f && progress != 0f)

        if (animate) {
            applyProgress(progress, animate = true)

            if (progress == 1f) {
                // Fade the finished bar out, then reset it unless new progress arrived meanwhile
                scope.launch {
                    delay(200)
                    // Checked again after each delay because a new load may have reset progress
                    // meanwhile.
                    if (this@ProgressBarUI.progress == 1f) {
                        container.animate().alpha(0f).setDuration(150)
                        delay(150)
                        if (this@ProgressBarUI.progress == 1f) {
                            applyProgress(0f, animate = false)
                        }
                    }
                }
            }
        } else if (progress == 1f) {
            // A finish without animation hides the bar at once; resetting progress to 0 keeps the
            // next animated update from being rejected.
            container.alpha = 0f
            this.progress = 0f
            progressAnimator.cancel()
            clipToProgress(0f)
        } else {
            applyProgress(progress, animate = false)
        }
    }

    private fun applyProgress(progress: Float, animate: Boolean) {
        if (progress != 1f) {
            container.alpha = 1f
        }

        this.progress = progress

        if (animate) {
            // Starting from the drawn fraction lets an interrupted animation continue without a
            // jump.
            progressAnimator.setFloatValues(animatedProgress, progress)
            progressAnimator.start()
        } else {
            progressAnimator.cancel()
            clipToProgress(progress)
        }
    }

    private fun updateProgressVisibility(enabled: Boolean) {
        breatheEnabled = enabled
        updateBreatheAnimation(progressView.isShown)
    }

    private fun updateBreatheAnimation(visible: Boolean) {
        if (visible && breatheEnabled) {
            if (!breatheAnimator.isRunning) {
                breatheAnimator.repeatCount = ValueAnimator.INFINITE
                breatheAnimator.start()
            }
        } else {
            // With no repeats left, the running cycle ends by itself instead of being cut off.
            breatheAnimator.repeatCount = 0
        }
    }

    private fun clipToProgress(progress: Float) {
        val progressView = progressView
        animatedProgress = progress
        progressView.clipBounds = Rect(
            progressView.left,
            progressView.top,
            (progress * progressView.right).roundToInt(),
            progressView.bottom
        )
    }

    private fun onProgressUpdate(animator: ValueAnimator) {
        clipToProgress(animator.animatedValue as Float)
    }

    private fun setBreatheAlpha(animator: ValueAnimator) {
        progressView.alpha = (animator.animatedValue as Float)
    }
}
