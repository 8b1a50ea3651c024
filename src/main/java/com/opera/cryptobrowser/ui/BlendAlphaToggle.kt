/*
 * Maps a boolean onto the wrapped FadeableView: true restores its blend alpha, false sets blend
 * alpha visibility to zero.
 */
package com.opera.cryptobrowser.ui

import app.tabs.ui.FadeableView

class BlendAlphaToggle(
    private val fadeable: FadeableView
) : (Boolean) -> Unit {
    override fun invoke(toggled: Boolean) {
        if (toggled) {
            fadeable.restoreBlendAlpha()
        } else {
            fadeable.setBlendAlphaVisibility(0f)
        }
    }
}
