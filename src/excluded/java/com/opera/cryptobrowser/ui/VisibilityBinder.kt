package com.opera.cryptobrowser.ui

import android.view.View
import app.browser.ViewVisibility

class VisibilityBinder(
    private val view: View
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        ViewVisibility.setVisible(view, visible)
    }
}
