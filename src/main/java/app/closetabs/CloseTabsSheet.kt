package app.closetabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.buttons.BottomSheetContent
import app.compose.buttons.clickableRow
import com.opera.cryptobrowser.R

/** The sheet confirming "close all tabs": its one row runs action. */
@Composable
fun CloseTabsSheet(action: () -> Unit) {
    BottomSheetContent(title = stringResource(R.string.overflowCloseAllTabs)) {
        clickableRow(R.drawable.ic_close, R.string.dialogClose, onClick = action)
    }
}
