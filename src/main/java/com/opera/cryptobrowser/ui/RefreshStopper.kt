/*
 * Stops the swipe-refresh spinner when a loading signal falls from true back to false.
 */
package com.opera.cryptobrowser.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.concurrent.atomic.AtomicReference

internal class RefreshStopper(
    private val flag: AtomicReference<Boolean?>,
    private val refreshLayout: SwipeRefreshLayout
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val f = p1 as Boolean
        // The first true latches the shared flag. Nothing here clears it, so every later false
        // also stops refreshing.
        if (f && flag.get() != true) {
            flag.set(true)
        }
        if (flag.get() == true && !f) { // refresh done
            refreshLayout.isRefreshing = false
        }
    }
}
