/*
 * Suspend task that either opens the URL in a background private tab, after marking private mode
 * as loading, or switches the main UI to the browser tab; both paths then call finishLoading.
 */
package com.opera.cryptobrowser.ui

import app.history.Originator
import app.ui.MainTab
import kotlinx.coroutines.CoroutineScope

internal class EnterPrivateModeTask(
    private val url: String?,
    private val mainUi: MainUI,
    private val originator: Originator
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (url != null) {
            mainUi.privateModeModel.setLoading(true)
            mainUi.tabModel.openTab(url, originator, openInBackground = true,
                inPrivateMode = true)
        } else {
            mainUi.modeState.set(MainTab.Browser)
        }
        mainUi.privateModeModel.finishLoading()
    }
}
