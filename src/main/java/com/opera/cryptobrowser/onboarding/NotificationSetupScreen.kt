/*
 * Shows the onboarding page about notifications: an illustrated title from SetupTitleView, then a
 * bulleted list of the five notification kinds. Composing the page also launches the system
 * notification permission request on Android 13 and later unless the permission is already held;
 * the answer is not used here.
 */
package com.opera.cryptobrowser.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.theme.Theme
import com.opera.cryptobrowser.R

// Kotlin form of the decompiled NotificationSetupScreenKt.java: the onboarding's notifications page, listing the
// kinds of notifications the app sends. On Android 13+ it asks for the notification permission when it is shown.

@Composable
fun NotificationSetupScreen(modifier: Modifier = Modifier) {
    // Placed first so the request is launched as soon as the page enters composition.
    RequestNotificationPermission()
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        SetupTitleView(
            R.drawable.onboarding_notifications, R.string.onboarding_notifications_title,
            R.string.onboarding_notifications_subtitle, Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(24.dp))
        NotificationsList()
    }
}

/** The kinds of notifications, one bulleted line each. */
@Composable
fun NotificationsList(modifier: Modifier = Modifier) {
    // String ids of the same five kinds, in the same order, as the checkboxes of
    // NotificationSettingsScreen.
    val entries = listOf(
        R.string.settingPriceAlertsNotifications, R.string.settingTopStoriesNotifications,
        R.string.settingHackEventNotifications, R.string.settingAirdropNotifications,
        R.string.settingPriceTrackerNotifications
    )
    Column(modifier, horizontalAlignment = Alignment.Start) {
        for (textId in entries) {
            Row(Modifier.padding(bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The dot is decorative; with a null content description screen readers skip it.
                Image(painterResource(R.drawable.green_dot), contentDescription = null)
                Spacer(Modifier.width(16.dp))
                Text(stringResource(textId), color = Theme.colors.onSurface, style = Theme.typography.subtitle1)
            }
        }
    }
}

// Asks once for POST_NOTIFICATIONS (Android 13+) unless it is granted already.
@Composable
private fun RequestNotificationPermission() {
    // Below Android 13 notifications need no runtime permission; the SDK level never changes on a
    // device, so returning early keeps the composition structure the same on every recomposition.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
    val context = LocalContext.current
    // The result callback is empty, so neither a grant nor a denial changes this screen.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    // Keyed on Unit, the effect runs when the composable enters composition and not on
    // recompositions.
    LaunchedEffect(Unit) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        // When the permission is already granted no dialog is shown.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            launcher.launch(permission)
        }
    }
}
