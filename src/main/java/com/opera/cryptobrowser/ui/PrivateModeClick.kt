/*
 * Suspend click handler that ignores its scope and view and asks the overflow UI to runAndHide a
 * dismissal of the given popup.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import com.opera.cryptobrowser.ui.PopupController

internal class PrivateModeClick(
        private val overflowUI: OverflowUI,
        private val popup: PopupController
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        overflowUI.runAndHide(PrivateModeDismiss(popup))
    }
}
