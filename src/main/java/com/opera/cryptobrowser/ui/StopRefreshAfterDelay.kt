package com.opera.cryptobrowser.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * Coroutine-based delayed stop of a pull-to-refresh SwipeRefreshLayout.
 *
 * @param swipeRefresh SwipeRefreshLayout to stop after the delay.
 */
class StopRefreshAfterDelay(
    private val swipeRefresh: SwipeRefreshLayout
) : suspend (CoroutineScope) -> Unit {
    /**
     * Waits three seconds and then stops the swipe-to-refresh indicator.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 3 seconds is 3000 ms; cancelling during the delay skips the reset and leaves the
        // indicator showing.
        delay(TimeUnit.SECONDS.toMillis(3L))
        swipeRefresh.isRefreshing = false
    }
}
