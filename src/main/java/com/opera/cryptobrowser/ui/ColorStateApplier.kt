/*
 * Forwards each progress update to the progress sink, unpacking the progress value and the
 * progressive flag.
 */
package com.opera.cryptobrowser.ui

import browser.ProgressSink
import app.pageview.ProgressData

internal class ColorStateApplier(private val progressSink: ProgressSink) : (ProgressData) -> Unit {
    override fun invoke(p1: ProgressData) {
        val (progress, progressive) = p1
        progressSink.setProgress(progress, progressive)
    }
}
