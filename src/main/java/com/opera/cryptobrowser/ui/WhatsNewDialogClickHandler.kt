/*
 * Click handler that dismisses the dialog on the main UI's content stack, and does nothing when
 * that stack is null.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class WhatsNewDialogClickHandler(
    private val mainUi: MainUI
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        mainUi.contentStack?.dismissDialog()
    }
}
