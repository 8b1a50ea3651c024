/*
 * Chooses the same flags as the mode mapper but from a Boolean: true clears all scroll flags so
 * the bar stays put, and false lets it scroll off, re-enter and snap.
 */
package com.opera.cryptobrowser.ui

import com.google.android.material.appbar.AppBarLayout

class AppBarToggle(private val target: AppBarLayout.LayoutParams) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        target.scrollFlags =
            if (p1 as Boolean) {
                0
            } else {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            }
    }

}
