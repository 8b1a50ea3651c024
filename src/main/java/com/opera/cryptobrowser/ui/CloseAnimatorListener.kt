/*
 * Lottie animator listener that unregisters itself on its first cancel or end, then posts UI work:
 * a cancel resets the other view's progress to 0, and an end hides the close animation view.
 */
package com.opera.cryptobrowser.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView as d_2

class CloseAnimatorListener(
    private val animationView: d_2,
    private val ui: TabsUI,
    private val resetView: d_2,
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        animationView.removeAnimatorListener(this)
        // Posting runs the reset from the view's message queue, after this animator callback has
        // returned.
        animationView.post { resetView.setProgress(0.0f) }
    }

    override fun onAnimationEnd(animation: Animator) {
        animationView.removeAnimatorListener(this)
        animationView.post { ui.closeAnimationView.visibility = View.GONE }
    }
}
