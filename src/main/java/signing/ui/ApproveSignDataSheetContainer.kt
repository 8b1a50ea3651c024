/*
 * Builds the frame shared by the signing sheets: a scrollable column with a title, the caller's
 * content and the confirm and reject buttons. approveSignDataSheetContainer connects those buttons
 * to an ApproveSignDataViewModel. Reject answers the request handler with false at once. Confirm
 * only starts an authentication, and the handler gets true later, during the recomposition that
 * sees authState turn true, after which the flag is reset.
 */
package signing.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.signing.uiModels.ApproveSignDataViewModel
import permission.PermissionRequest2
import ui.components.elements.SheetButtons
import ui.components.elements.TitleText

// Kotlin form of the decompiled ApproveSignDataSheets.java (ApproveSignDataSheetContainer.kt): the frame of the
// sign-message and sign-typed-data sheets. Confirming asks for the user's authentication first.

@Composable
fun approveSignDataContent(
    resTitle: Int,
    onAccept: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The scroll keeps long content reachable inside the sheet, and wrapContentHeight keeps the
    // sheet no taller than what it holds.
    Column(
        modifier.fillMaxWidth().wrapContentHeight().padding(12.dp).verticalScroll(rememberScrollState())
    ) {
        TitleText(resTitle)
        content()
        Spacer(Modifier.height(8.dp))
        SheetButtons(R.string.sign_button_confirm, R.string.sign_button_reject, onCancel, onAccept, Modifier.fillMaxWidth())
    }
}

@Composable
fun approveSignDataSheetContainer(
    resTitle: Int,
    callback: PermissionRequest2.RequestHandler,
    modifier: Modifier = Modifier,
    vm: ApproveSignDataViewModel = viewModel(),
    content: @Composable ColumnScope.() -> Unit,
) {
    val authTitle = stringResource(R.string.restore_auth_title)
    val authSubtitle = stringResource(R.string.sign_transaction_auth_subtitle)
    val authState by vm.authState.collectAsState()
    // This runs on every recomposition while authState is true. The reset follows the answer so
    // that the flag is cleared before a later recomposition could answer again.
    if (authState) {
        callback.onResponse(true)
        vm.resetAuthInProgress()
    }
    // While authState is already true a tap on Confirm does nothing, so a second tap cannot start
    // another authentication before the answer is sent.
    approveSignDataContent(
        resTitle,
        onAccept = { if (!authState) vm.authenticate(authTitle, authSubtitle) },
        onCancel = { callback.onResponse(false) },
        modifier = modifier,
        content = content,
    )
}
