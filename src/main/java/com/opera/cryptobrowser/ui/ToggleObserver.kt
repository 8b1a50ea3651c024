/*
 * Stores true in the observable only when the toggle is exactly false, so null stores false; a
 * true toggle also makes the explore view model inactive.
 */
package com.opera.cryptobrowser.ui

import app.browser.NonNullMutableObservable

internal class ToggleObserver(
    private val observable: NonNullMutableObservable<Boolean>,
    private val nftImportUi: HomeUi
) : (Boolean?) -> Unit {
    override fun invoke(enabled: Boolean?) {
        observable.setValue(enabled == false)
        if (enabled == true) {
            nftImportUi.exploreViewModel.active.setValue(false)
        }
    }
}
