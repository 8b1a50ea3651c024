package com.opera.cryptobrowser.ui

import analytics.BrowserEvent

internal class MainOverflowTranslateAction(
    private val mainOverflow: MainOverflowUI
) : () -> Unit {

    override fun invoke() {
        mainOverflow.activity.analytics.logEvent(BrowserEvent.OverflowMenu.TranslateEvent)
        mainOverflow.viewModel.dismiss()
    }
}
