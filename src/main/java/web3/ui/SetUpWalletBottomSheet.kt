/*
 * Shows a sheet with a missing-wallet picture, a title, a description and two buttons.
 * SetUpWalletBottomSheetContent only lays these out and forwards the taps. SetUpWalletBottomSheet
 * wires the taps: either button calls onDone, and accepting also sets MainViewModel's mode state
 * to the wallet tab.
 */
package web3.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.Theme
import app.ui.MainTab
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.uiModels.MainViewModel
import ui.components.elements.SheetButtons
import ui.components.elements.SubtitleText
import ui.components.elements.TitleText

// Kotlin form of the decompiled SetUpWalletBottomSheetKt.java (SetUpWalletBottomSheet.kt): shown when a dapp asks for
// the wallet and there is none; "go" opens the wallet tab.

@Composable
fun SetUpWalletBottomSheetContent(onAccept: () -> Unit, onCancel: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth()) {
        // The picture spans the width and is scaled to fit, keeping its aspect ratio; the null
        // content description leaves it out of accessibility services.
        Image(painterResource(R.drawable.wallet_missing), null, Modifier.fillMaxWidth(), contentScale = ContentScale.Fit)
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            TitleText(R.string.set_up_wallet_sheet_title)
            Spacer(Modifier.height(8.dp))
            SubtitleText(R.string.set_up_wallet_sheet_description, Theme.colors.onSurfaceMedium)
            Spacer(Modifier.height(24.dp))
            // The callbacks are passed cancel first, then accept, in the same order that
            // Web3InfoContainer uses with SheetButtons.
            SheetButtons(R.string.set_up_wallet_sheet_go, R.string.buttonLabelCancel, onCancel, onAccept, Modifier.fillMaxWidth())
        }
    }
}

/**
 * viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the mode change
 * reaches whatever else uses that MainViewModel.
 */
@Composable
fun SetUpWalletBottomSheet(modifier: Modifier = Modifier, mainViewModel: MainViewModel = viewModel(), onDone: () -> Unit) {
    SetUpWalletBottomSheetContent(
        onAccept = {
            onDone()
            mainViewModel.modeState.set(MainTab.Wallet)
        },
        onCancel = onDone,
        modifier = modifier,
    )
}
