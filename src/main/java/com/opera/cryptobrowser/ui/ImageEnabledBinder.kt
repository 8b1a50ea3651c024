/*
 * Sets the image's enabled flag, then has the view factory recolour the image so its colour
 * follows that flag.
 */
package com.opera.cryptobrowser.ui

import android.widget.ImageView

class ImageEnabledBinder(
    private val imageView: ImageView,
    private val viewFactory: ViewFactory<*>
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        imageView.isEnabled = enabled
        with(viewFactory) { imageView.applyImageEnabledColour() }
    }
}
