/*
 * A composable callback that renders the privacy top sheet for the active page and wires its
 * dismissal to the given ActionCallback.
 */
package com.opera.cryptobrowser

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.buttons.ActionCallback
import sitesettings.SiteSettingsViewModel
import sitesettings.UiState
import sitesettings.privacyTopSheet

class PrivacyTopSheetContent(
    private val siteSettingsViewModel: SiteSettingsViewModel,
    private val activity: MainActivity,
    private val state: UiState
) : @Composable (ActionCallback) -> Unit {
    @Composable
    override fun invoke(it: ActionCallback) {
        // Read on each invocation rather than at construction, so the sheet shows whichever page
        // is active when it is drawn.
        val pageViewModel = activity.activePageViewModel
        privacyTopSheet(
            siteSettingsViewModel,
            pageViewModel,
            it::dismiss,
            Modifier.padding(16.dp),
            state
        )
    }
}
