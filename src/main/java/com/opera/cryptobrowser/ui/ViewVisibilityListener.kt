/*
 * Hides the target view on true and shows it on false through the factory's setVisibleOrGone.
 */
package com.opera.cryptobrowser.ui

import android.view.View

class ViewVisibilityListener(
    private val factory: ViewFactory<*>,
    private val target: View
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        with(factory) { target.setVisibleOrGone(!(it as Boolean)) }
    }
}
