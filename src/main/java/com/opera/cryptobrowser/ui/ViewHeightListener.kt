/*
 * Sets the target view's height to the bottom inset while the keyboard is hidden and to zero while
 * it shows, then requests layout.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import app.tabs.ui.SystemInsets

class ViewHeightListener(
    private val view: View,
    private val targetView: View
) : (SystemInsets?) -> Unit {

    override fun invoke(systemInsets: SystemInsets?) {
        targetView.layoutParams.height = if (!systemInsets!!.isImeVisible) {
            systemInsets.bottom
        } else {
            0
        }
        view.requestLayout()
    }
}
