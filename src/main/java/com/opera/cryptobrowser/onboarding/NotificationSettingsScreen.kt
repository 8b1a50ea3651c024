/*
 * Lays out the onboarding page where the user switches each of five notification kinds on or off
 * and then confirms. The screen keeps no state: each checkbox shows the flag its caller passes and
 * reports a tap through the matching callback, so a box changes only once the caller feeds the new
 * value back. The private CheckableSetting draws every row with the shared settingModifier, which
 * gives each row 16dp side padding, full width and 56dp height.
 */
package com.opera.cryptobrowser.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.buttons.CBButton
import app.theme.Theme
import com.opera.cryptobrowser.R

// Kotlin form of the decompiled NotificationSettingsKt.java (+ NotificationSettingsComposables): the onboarding's
// notification settings, one checkbox per kind of notification, and the confirm button.

private val settingModifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(56.dp)

/**
 * Each callback receives the new checked value from its Checkbox; onAccept is called by the
 * button, and nothing here stores the choices.
 */
@Composable
fun NotificationSettingsScreen(
    isPriceAlertsEnabled: Boolean,
    onPriceAlertSettingChanged: (Boolean) -> Unit,
    isTopStoriesEnabled: Boolean,
    onTopStoriesSettingChanged: (Boolean) -> Unit,
    isHackEventsEnabled: Boolean,
    onHackEventsSettingChanged: (Boolean) -> Unit,
    isAirdropEnabled: Boolean,
    onAirdropSettingChanged: (Boolean) -> Unit,
    isPriceTrackerEnabled: Boolean,
    onPriceTrackerSettingChanged: (Boolean) -> Unit,
    onAccept: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Vertically scrollable column holding the header, the settings and the confirm button.
    Column(modifier.verticalScroll(rememberScrollState())) {
        // Same 56dp height and 16dp side padding as the setting rows, so the title lines up with
        // the labels.
        Box(Modifier.height(56.dp).padding(horizontal = 16.dp)) {
            Text(
                stringResource(R.string.settingsCategoryPushNotifications),
                Modifier.align(Alignment.CenterStart),
                color = Theme.colors.onSurface,
                style = Theme.typography.h3
            )
        }
        // Rows come in the same order as NotificationsList on the setup screen: price alerts, top
        // stories, hack events, airdrops, price tracker.
        CheckableSetting(stringResource(R.string.settingPriceAlertsNotifications), isPriceAlertsEnabled, onPriceAlertSettingChanged, settingModifier)
        CheckableSetting(stringResource(R.string.settingTopStoriesNotifications), isTopStoriesEnabled, onTopStoriesSettingChanged, settingModifier)
        CheckableSetting(stringResource(R.string.settingHackEventNotifications), isHackEventsEnabled, onHackEventsSettingChanged, settingModifier)
        CheckableSetting(stringResource(R.string.settingAirdropNotifications), isAirdropEnabled, onAirdropSettingChanged, settingModifier)
        CheckableSetting(stringResource(R.string.settingPriceTrackerNotifications), isPriceTrackerEnabled, onPriceTrackerSettingChanged, settingModifier)
        // Spacer pushes the confirm button to the bottom.
        Spacer(Modifier.weight(1f))
        // Full width, with 16dp padding on every side.
        CBButton(onClick = onAccept, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.onboarding_notifications_icon))
        }
    }
}

// Row: the label takes the remaining width, the checkbox sits at the end.
@Composable
private fun CheckableSetting(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = Theme.colors.onSurface, style = Theme.typography.body1)
        // Checked boxes use the theme's primary color with an onPrimary checkmark; unchecked ones
        // use onSurfaceWeak.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = Theme.colors.primary,
                uncheckedColor = Theme.colors.onSurfaceWeak,
                checkmarkColor = Theme.colors.onPrimary
            )
        )
    }
}
