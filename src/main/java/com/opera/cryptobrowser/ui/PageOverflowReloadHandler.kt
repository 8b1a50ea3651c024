/*
 * Handles a tap by calling reloadOrLoadHome on the view model inside runAndHide, ignoring the
 * scope and view.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class PageOverflowReloadHandler(private val x: MainOverflowUI) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        x.runAndHide { x.viewModel.reloadOrLoadHome() }
    }
}
