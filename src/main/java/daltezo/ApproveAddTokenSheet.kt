/*
 * This sheet asks the user whether a site may add a token to the wallet. The public composable
 * takes the network name from SwitchChainViewModel and maps approve and reject to true and false
 * replies to the request handler. The private content fills Web3InfoContainer with the texts, host
 * and network, and adds a box listing the token's name, symbol, decimals and address.
 */
package daltezo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.Theme
import androidx.lifecycle.viewmodel.compose.viewModel
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.web3.uiModels.SwitchChainViewModel
import com.opera.cryptobrowser.webapp.customTokens.TokenWithInformation
import permission.PermissionRequest2
import web3.ui.TextPair
import web3.ui.Web3InfoContainer

// Kotlin form of the decompiled ApproveAddTokenSheetKt.java (ApproveAddTokenSheet.kt): a site asks to add a token to
// the wallet. (Its AddTokenViewModel, which only gave the active network's name, is missing: the name comes from
// the switch-chain sheet's SwitchChainViewModel.)

@Composable
fun approveAddTokenSheet(
    addTokenRequest: PermissionRequest2.AddTokenRequest,
    requestHandler: PermissionRequest2.RequestHandler,
    model: SwitchChainViewModel = viewModel(),
) {
    // "Ethereum Mainnet" shows until the flow emits its first value. Each later name recomposes
    // the sheet.
    val networkName by model.networkNameFlow.collectAsState("Ethereum Mainnet")
    addTokenContent(
        addTokenRequest, networkName,
        onApprove = { requestHandler.onResponse(true) },
        onReject = { requestHandler.onResponse(false) },
    )
}

@Composable
private fun addTokenContent(
    addTokenRequest: PermissionRequest2.AddTokenRequest,
    networkName: String,
    onApprove: () -> Unit,
    onReject: () -> Unit,
) {
    // The arguments are positional, so their order must match Web3InfoContainer's parameters: four
    // string resources, the host name, the network name, then the two callbacks. The trailing
    // lambda supplies the token box.
    Web3InfoContainer(
        R.string.web3_add_token_title, R.string.web3_add_token_description, R.string.web3_add_token_disclaimer,
        R.string.web3_add_token_button_add, addTokenRequest.hostName, networkName, onApprove, onReject
    ) {
        addTokenInfoBox(addTokenRequest.token)
    }
}

@Composable
private fun addTokenInfoBox(tokenWithInformation: TokenWithInformation) {
    Column(
        Modifier.clip(MaterialTheme.shapes.medium).fillMaxWidth().background(Theme.colors.surfaceSunken).padding(16.dp)
    ) {
        TextPair(R.string.web3_add_token_name, tokenWithInformation.name)
        // The 8dp spacers separate the four label and value rows.
        Spacer(Modifier.height(8.dp))
        TextPair(R.string.web3_add_token_symbol, tokenWithInformation.symbol)
        Spacer(Modifier.height(8.dp))
        TextPair(R.string.web3_add_token_decimals, tokenWithInformation.decimals.toString())
        Spacer(Modifier.height(8.dp))
        TextPair(R.string.web3_add_token_address, tokenWithInformation.address)
    }
}
