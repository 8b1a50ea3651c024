package com.opera.cryptobrowser.ui

import android.widget.ImageButton

internal class ImageButtonAlphaListener(private val button: ImageButton, private val alpha: Int) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        // Example: 0.5 times alpha 255 gives 127, since toInt truncates toward zero.
        val alphaValue = p1
        // Scales the incoming fraction to the button's full alpha
        button.imageAlpha = (alphaValue * alpha).toInt()
    }
}
