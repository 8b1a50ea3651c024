/*
 * Action that logs the translate analytics event and then dismisses the overflow's view model.
 */
package com.opera.cryptobrowser.ui

import analytics.AnalyticsEvent.BrowserEvent

internal class MainOverflowTranslateAction(
    private val mainOverflow: MainOverflowUI
) : () -> Unit {

    override fun invoke() {
        mainOverflow.activity.analytics.logEvent(BrowserEvent.TranslateEvent)
        mainOverflow.viewModel.dismiss()
    }
}
