/*
 * Action that cancels the tab web view's pending SSL error.
 */
package com.opera.cryptobrowser.ui

import app.pageview.TabWebView

internal class MainUiPrimaryAction(
    private val tabWebView: TabWebView
) : () -> Unit {

    override fun invoke() { tabWebView.cancelPendingSslError() }
}
