/*
 * Action that dismisses the tab web view's pending external activity.
 */
package com.opera.cryptobrowser.ui

import app.pageview.TabWebView

internal class MainUiSecondaryAction(
    private val tabWebView: TabWebView
) : () -> Unit {

    override fun invoke() { tabWebView.dismissPendingExternalActivity() }
}
