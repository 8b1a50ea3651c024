/*
 * Suspend click handler that ignores its scope and view and passes an OpenHistoryAction for the
 * overflow UI to runAndHide.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class OverflowHistoryClick(
        private val overflowUI: OverflowUI
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        overflowUI.runAndHide(OpenHistoryAction(overflowUI))
    }
}
