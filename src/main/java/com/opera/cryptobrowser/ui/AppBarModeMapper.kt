/*
 * Sets the app bar child's scroll flags from the address bar mode: find-in-page keeps the bar in
 * place, and any other mode lets it scroll off, re-enter once scrolling reverses, and snap.
 */
package com.opera.cryptobrowser.ui

import com.google.android.material.appbar.AppBarLayout
import app.ui.AddressBarViewModel

class AppBarModeMapper(private val target: AppBarLayout.LayoutParams) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        target.scrollFlags =
            when (p1 as AddressBarViewModel.AddressBarMode) {
                // Zero clears every scroll flag, so the bar does not move during find-in-page.
                AddressBarViewModel.AddressBarMode.FIND_IN_PAGE ->
                    0

                else ->
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            }
    }

}
