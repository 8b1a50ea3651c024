/*
 * Action that opens the tabs screen through the overflow menu's activity.
 */
package com.opera.cryptobrowser.ui

internal class MainOverflowDismissAction(
    private val mainOverflow: MainOverflowUI
) : () -> Unit {

    override fun invoke() { mainOverflow.mainActivity.openTabsScreen() }
}
