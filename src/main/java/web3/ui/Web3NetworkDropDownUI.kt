package web3.ui

import androidx.compose.runtime.Composable
import app.compose.buttons.ActionCallback

// Kotlin form of the decompiled Web3NetworkDropDownComposables.java and DropDownItemLambda.java (Web3NetworkDropDownUI.kt):
// the content of the network drop-down, a sheet with the network picker that closes once a network is picked.
object Web3NetworkDropDownUI {
    val dropDownContent: @Composable (ActionCallback) -> Unit = { callback ->
        Web3NetworkSheet(onNetworkSelected = { callback.perform() })
    }
}
