/*
 * Inverts each received flag and passes it to the view factory's setVisibleOrGone for the target
 * view.
 */
package com.opera.cryptobrowser.ui

import android.view.View

class PreviewVisibilityUpdater(
        private val viewFactory: ViewFactory<*>,
        private val target: View
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        with(viewFactory) { target.setVisibleOrGone(!it) }
    }
}
