/*
 * Collapses the app bar with animation on every call, ignoring the argument it receives.
 */
package com.opera.cryptobrowser.ui

import com.google.android.material.appbar.AppBarLayout

class AppBarCollapser(
    private val appBar: AppBarLayout
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        appBar.setExpanded(false, true)
    }
}
