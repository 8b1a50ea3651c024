/*
 * Casts each value it receives to ProgressData and passes its progress and progressive fields to
 * the target progress view.
 */
package com.opera.cryptobrowser.ui

import browser.ProgressView
import app.pageview.ProgressData

class ScrollOffsetListener(private val targetView: ProgressView) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val pd = p1 as ProgressData
        targetView.updateProgress(pd.progress, pd.progressive)
    }
}
