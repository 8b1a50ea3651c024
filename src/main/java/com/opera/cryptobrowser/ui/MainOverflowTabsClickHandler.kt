/*
 * Click handler that passes a MainOverflowDismissAction to runAndHide; the coroutine scope and
 * clicked view are unused.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class MainOverflowTabsClickHandler(
    private val mainOverflow: MainOverflowUI
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        mainOverflow.runAndHide(MainOverflowDismissAction(mainOverflow))
    }
}
