/*
 * Restyles an icon from a Boolean: true gives the primary100 tint at opacity 1, and false gives
 * the mediumEmphasis tint at opacity 0.5.
 */
package com.opera.cryptobrowser.ui

import app.browser.TintedLottieView

class PageOverflowIconListener(
        private val x: MainOverflowUI,
        private val iconView: TintedLottieView
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        // Any non-Boolean value passed in makes this cast throw.
        val enabled = data as Boolean
        with(x) {
            iconView.lottieTint(if (enabled) themeColours.primary100 else themeColours.mediumEmphasis)
        }
        iconView.alpha = if (enabled) 1f else 0.5f
    }
}
