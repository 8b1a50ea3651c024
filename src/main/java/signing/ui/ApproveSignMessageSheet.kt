/*
 * Shows a plain-text message to sign inside the shared signing frame, whose Confirm (after
 * authentication) and Reject answer the given request handler.
 */
package signing.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.opera.cryptobrowser.R
import permission.PermissionRequest2
import ui.components.elements.CryptoDivider

// Kotlin form of the decompiled ApproveSignMessageSheets.java (ApproveSignMessageSheet.kt).

@Composable
fun approveSignMessageSheet(request: PermissionRequest2.SignMessage, callback: PermissionRequest2.RequestHandler) {
    // The body of the sheet is only the message summary under the sign-message title.
    approveSignDataSheetContainer(R.string.sign_message_title, callback) {
        messageSummary(request.message)
    }
}

/** The message to sign, under its title and subtitle, between dividers. */
@Composable
fun messageSummary(message: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(stringResource(R.string.message_summary_title), Modifier.padding(vertical = 10.dp))
        CryptoDivider()
        Text(stringResource(R.string.message_summary_subtitle), Modifier.padding(top = 10.dp))
        // The message is shown whole, with no truncation, so a long message relies on the frame's
        // vertical scroll.
        Text(message, Modifier.padding(20.dp), style = MaterialTheme.typography.body2)
        CryptoDivider()
    }
}
