/*
 * Suspend click handler that ignores its scope and view and passes a SettingsIntentLauncher, built
 * from the layout and overflow UI, to runAndHide.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope

internal class SettingsClick(private val overflowUI: OverflowUI, private val layout: LinearLayout) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        overflowUI.runAndHide(SettingsIntentLauncher(layout, overflowUI))
    }
}
