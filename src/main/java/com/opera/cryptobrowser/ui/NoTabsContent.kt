/*
 * Composes the empty-state screen shown for private mode: an icon, a bold title, a centred
 * explanation and a button that opens a new private tab. All items sit in a full-size column
 * centred on both axes, with fixed spacers between them. The button hands fadeActivityAction the
 * fade view and a block. That block starts MainActivity with a new-empty-tab intent, then finishes
 * the tabs activity.
 */
package com.opera.cryptobrowser.ui

import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.TabsActivity
import app.compose.buttons.CBButton as ActionButton
import app.theme.Theme as AppTheme

internal fun NoTabsContent(
    ui: TabsUI,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so contentDescription is null and accessibility services skip
        // it.
        Icon(
            painterResource(R.drawable.ic_private_mode_main),
            contentDescription = null,
            tint = AppTheme.colors.onSurfaceMedium,
        )
        Spacer(Modifier.height(24.dp))
        Text(
            stringResource(R.string.homePrivateModeTitle),
            color = AppTheme.colors.onSurfaceStrong,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(16.dp))
        // fillMaxWidth gives textAlign a full row to centre wrapped lines within, and the 40 dp
        // padding keeps those lines off the screen edges.
        Text(
            stringResource(R.string.homePrivateModeExplanation),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
            color = AppTheme.colors.onSurfaceMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        ActionButton(
            {
            // The cast requires the UI's activity to be a TabsActivity, as FinishActivityAction
            // also requires.
            val activity = ui.activity as TabsActivity
            val fadeView = ui.fadeView
            activity.fadeActivityAction(fadeView) {
                    activity.startActivity(MainActivity.createNewEmptyTabIntent(activity))
                    // Finishing after startActivity leaves MainActivity showing in place of the
                    // tabs screen.
                    FinishActivityAction(ui)()
            }
        }
        ) {
            Text(stringResource(R.string.newPrivateTab))
        }
    }
}
