/*
 * Back-press callback, enabled from creation, that sets the overflow UI's visible state to false.
 */
package com.opera.cryptobrowser.ui

import androidx.activity.OnBackPressedCallback

class OverflowBackCallback(
        private val overflowUI: OverflowUI
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        overflowUI.visibleState.set(false)
    }
}
