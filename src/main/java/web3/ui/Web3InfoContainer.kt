/*
 * The one composable takes string resource ids for its four texts, plus the two callbacks. The
 * caller's content lambda runs in the ColumnScope, so it can use column modifiers such as weight
 * or align. It is placed between the subtitle and the disclaimer, with 8 dp gaps around it.
 */
package web3.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Theme
import com.opera.cryptobrowser.R
import ui.components.elements.ActiveNetworkRow
import ui.components.elements.DisclaimerText
import ui.components.elements.ProviderInfo
import ui.components.elements.SheetButtons
import ui.components.elements.SubtitleText
import ui.components.elements.TitleText

// Kotlin form of the decompiled Web3InfoContainerKt.java (Web3InfoContainer.kt): the frame of the web3 request sheets:
// the requesting site, the active network, title, subtitle, the request's own [content], a disclaimer and the buttons.
@Composable
fun Web3InfoContainer(
    titleRes: Int,
    subtitleRes: Int,
    disclaimerRes: Int,
    acceptRes: Int,
    hostName: String,
    networkName: String,
    onAccept: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier is extended here, so any size or padding the caller sets applies
    // outside the 16 dp padding added by this column.
    Column(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProviderInfo(hostName, Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        ActiveNetworkRow(networkName, Modifier.fillMaxWidth())
        Spacer(Modifier.height(16.dp))
        TitleText(titleRes)
        Spacer(Modifier.height(8.dp))
        SubtitleText(subtitleRes, Theme.colors.onSurfaceMedium)
        Spacer(Modifier.height(8.dp))
        content()
        Spacer(Modifier.height(8.dp))
        DisclaimerText(disclaimerRes, Modifier.fillMaxWidth())
        Spacer(Modifier.height(24.dp))
        // Cancel always uses the shared buttonLabelCancel text; only the accept label changes from
        // sheet to sheet.
        SheetButtons(acceptRes, R.string.buttonLabelCancel, onCancel, onAccept, Modifier.fillMaxWidth())
    }
}
