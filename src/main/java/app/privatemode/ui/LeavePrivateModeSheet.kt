package app.privatemode.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.buttons.BottomSheetContent
import app.compose.buttons.clickableRow
import com.opera.cryptobrowser.R

/**
 * The sheet asking how to leave private mode: "leave and clean" calls onLeavePrivateMode(true) (the private data is
 * cleared), "leave" calls onLeavePrivateMode(false).
 */
@Composable
fun LeavePrivateModeSheet(onLeavePrivateMode: (Boolean) -> Unit) {
    BottomSheetContent(title = stringResource(R.string.dialogLeavePrivateModeLabel)) {
        clickableRow(R.drawable.ic_close, R.string.leavePrivateModeAndClean, onClick = { onLeavePrivateMode(true) })
        clickableRow(R.drawable.ic_private_icon, R.string.leavePrivateMode, onClick = { onLeavePrivateMode(false) })
    }
}
