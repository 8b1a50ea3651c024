/*
 * Two composables show a sheet that asks the user to approve a dapp's chain request. Both read the
 * active network name from SwitchChainViewModel and take the first icon URL and the chain name
 * from the request. They pass these, with fixed string resources, to one private layout. That
 * layout puts the request's host and the active network in a Web3InfoContainer, with a box for the
 * requested chain as its inner content. Approve maps to callback.onResponse(true) and reject to
 * callback.onResponse(false).
 */
package web3.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Theme
import androidx.lifecycle.viewmodel.compose.viewModel
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.web3.uiModels.SwitchChainViewModel
import permission.PermissionRequest2

// Kotlin form of the decompiled ApproveWeb3SwitchChainSheet.java (ApproveWeb3SwitchChainSheet.kt), plus the add-chain
// sheet that PermissionRequestHandlerUI names (same frame; the resources have no add-chain texts, so the switch ones).

@Composable
fun approveSwitchChainSheet(
    request: PermissionRequest2.ChainRequest,
    callback: PermissionRequest2.RequestHandler,
    model: SwitchChainViewModel = viewModel(),
) {
    // Until the flow emits, collectAsState gives "Ethereum Mainnet", so that name shows on the
    // first frame even when another network is active.
    val networkName by model.networkNameFlow.collectAsState("Ethereum Mainnet")
    val info = request.chainInfo
    // iconUrls may be null or empty; in both cases firstOrNull gives null, and the info box does
    // not use the value.
    content(
        request, networkName, info.iconUrls?.firstOrNull(), info.chainName,
        R.string.web3_switch_chain_title, R.string.web3_switch_chain_description,
        R.string.web3_switch_chain_disclaimer, R.string.web3_switch_chain_button_switch,
        onClickApprove = { callback.onResponse(true) },
        onClickReject = { callback.onResponse(false) },
    )
}

@Composable
fun approveWeb3AddChainSheet(
    request: PermissionRequest2.ChainRequest,
    callback: PermissionRequest2.RequestHandler,
    model: SwitchChainViewModel = viewModel(),
) {
    val networkName by model.networkNameFlow.collectAsState("Ethereum Mainnet")
    val info = request.chainInfo
    content(
        request, networkName, info.iconUrls?.firstOrNull(), info.chainName,
        R.string.web3_switch_chain_title, R.string.web3_switch_chain_description,
        R.string.web3_switch_chain_disclaimer, R.string.web3_switch_chain_button_switch,
        onClickApprove = { callback.onResponse(true) },
        onClickReject = { callback.onResponse(false) },
    )
}

@Composable
private fun content(
    request: PermissionRequest2.ChainRequest,
    networkName: String,
    iconUrl: String?,
    name: String,
    titleRes: Int,
    descriptionRes: Int,
    disclaimerRes: Int,
    buttonRes: Int,
    onClickApprove: () -> Unit,
    onClickReject: () -> Unit,
) {
    // The header shows the active network, not the requested one; the requested chain's name
    // appears only in the inner box.
    Web3InfoContainer(
        titleRes, descriptionRes, disclaimerRes, buttonRes, request.hostName, networkName,
        onClickApprove, onClickReject
    ) {
        switchNetworkInfoBox(Theme.colors.surfaceSunken, iconUrl, name)
    }
}

// The requested network: its icon (the default network icon: remote icons were loaded with Coil, not on the
// classpath) and its name, on a rounded box.
@Composable
private fun switchNetworkInfoBox(backgroundColor: Color, @Suppress("UNUSED_PARAMETER") iconUrl: String?, name: String) {
    // clip comes before background, so the fill is drawn in the rounded medium shape; in the other
    // order the corners would stay square.
    Row(
        Modifier.clip(MaterialTheme.shapes.medium).fillMaxWidth().background(backgroundColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes first, so it lies outside the clip: the image is a 24 dp circle with 16 dp
        // above and below it and 10 dp before the name.
        Image(
            painterResource(R.drawable.network_icon_default),
            stringResource(R.string.web3_switch_chain_network_icon),
            Modifier.padding(top = 16.dp, end = 10.dp, bottom = 16.dp).clip(CircleShape).size(24.dp)
        )
        Text(name, style = MaterialTheme.typography.body1)
    }
}
