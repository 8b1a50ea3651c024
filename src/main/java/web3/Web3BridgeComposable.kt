package web3

import androidx.compose.runtime.Composable
import app.compose.buttons.ActionCallback
import web3.ui.SetUpWalletBottomSheet

// Kotlin form of the decompiled Web3ComposableSingletons.java (its lambda of Web3JsBridge.kt): the sheet that
// Web3JsBridge shows when a dapp's call finds no web3 session (no wallet yet).
val Web3BridgeComposable: @Composable (ActionCallback) -> Unit = { handle ->
    SetUpWalletBottomSheet(onDone = { handle.perform() })
}
