package com.opera.cryptobrowser.ui

import android.view.View

/**
 * Holds the factory only to reach its setVisibleOrGone extension.
 */
internal class BooleanVisibilityListener(private val viewFactory: ViewFactory<*>, private val view: View) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The view is shown while the flag is off
        with(viewFactory) {
            view.setVisibleOrGone(!p1)
        }
    }
}
