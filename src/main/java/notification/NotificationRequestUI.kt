/*
 * Shows the notification prompt as a composable and reports its end through the single onDone
 * callback. create adapts it for a caller that passes an ActionCallback, whose perform becomes
 * onDone. Each button first tells the view model and then ends the sheet. "Not now" ends it at
 * once. "Allow" ends it either after the system permission dialog answers or right after opening
 * the settings screen.
 */
package notification

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.buttons.ActionCallback
import app.theme.Theme
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.bottomSheets.notificationRequest.models.NotificationRequestViewModel

/**
 * The bottom sheet that asks the user to turn notifications on: "allow" asks for the notification permission
 * (Android 13+) or opens the app's notification settings, "not now" closes the sheet. Both are logged by
 * [NotificationRequestViewModel].
 */
object NotificationRequestUI {
    fun create(): @Composable (ActionCallback) -> Unit = { callback -> NotificationRequestSheet(onDone = callback::perform) }
}

@Composable
fun NotificationRequestSheet(onDone: () -> Unit, model: NotificationRequestViewModel = viewModel()) {
    val context = LocalContext.current
    // Registered during composition, as a launcher must be. Its callback ignores whether the
    // permission was granted, so the sheet ends on either answer.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onDone() }
    val onAllow = {
        model.onAllow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) on. Older
            // versions have no such dialog, hence the settings screen below.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // EXTRA_APP_PACKAGE opens this app's own notification page. NEW_TASK lets the start
            // work when the context is not an Activity.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // Closes the sheet without waiting for the user to come back from settings.
            onDone()
        }
    }
    val onDeny = {
        model.onDeny()
        onDone()
    }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null description marks the picture as decorative for accessibility services.
        Image(painterResource(R.drawable.onboarding_notifications), contentDescription = null)
        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(R.string.onboarding_notifications_title), color = Theme.colors.onSurface,
            style = Theme.typography.h6, textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.onboarding_notifications_subtitle), color = Theme.colors.onSurface,
            style = Theme.typography.body2, textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(24.dp))
        // End arrangement puts both buttons at the right edge, with "allow" last.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDeny) {
                Text(stringResource(R.string.not_now), color = Theme.colors.primary)
            }
            TextButton(onClick = onAllow) {
                Text(stringResource(R.string.sitePermissionDialogAllow), color = Theme.colors.primary)
            }
        }
    }
}
