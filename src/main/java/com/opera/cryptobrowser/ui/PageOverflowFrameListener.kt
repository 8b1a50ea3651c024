/*
 * Sets a Lottie icon to a fixed frame from a Boolean: frame 0 when true and frame 30 when false.
 */
package com.opera.cryptobrowser.ui

import app.browser.TintedLottieView

class PageOverflowFrameListener(
        private val lottieView: TintedLottieView
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        val enabled = data as Boolean
        // Cancelling first keeps a running animation from moving past the frame set next.
        lottieView.cancelAnimation()
        lottieView.frame = if (enabled) 0 else 30
    }
}
