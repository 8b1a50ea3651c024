package web3.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.web3.uiModels.Web3NetworkViewModel
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import com.opera.cryptobrowser.webapp.rpc.models.ChainInfo
import web3.DappHostFilter

// Kotlin form of the decompiled Web3NetworkSheetKt.java and its lambdas (Web3NetworkSheet.kt): the network picker of
// the active tab's dapp. Picking a chain switches the tab's web3 session (or the site's preferred network) to it.

@Composable
fun Web3NetworkSheet(viewModel: Web3NetworkViewModel = viewModel(), onNetworkSelected: () -> Unit) {
    val networks by viewModel.chains.collectAsState()
    val tab by viewModel.tabs.collectAsState()
    val selectedChain by viewModel.selectedChain.collectAsState(DappHostFilter.ethereumChain)
    val currentTab = tab ?: return
    Web3NetworkSheetContent(networks, selectedChain) {
        viewModel.changeWeb3Network(it, currentTab)
        onNetworkSelected()
    }
}

@Composable
private fun Web3NetworkSheetContent(networks: List<ChainInfo>, selectedChain: Chain, onChainClick: (ChainInfo) -> Unit) {
    LazyColumn {
        item {
            Text(
                stringResource(R.string.web3_change_network_title),
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                style = MaterialTheme.typography.h6
            )
        }
        items(networks) { info ->
            NetworkItem(info, info.chain == selectedChain, Modifier.clickable { onChainClick(info) })
        }
    }
}

// One network: its icon (the default one: remote icons were loaded with Coil, not on the classpath), its name and a
// check mark when it is the selected one.
@Composable
private fun NetworkItem(info: ChainInfo, isChainSelected: Boolean, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painterResource(R.drawable.network_icon_default), stringResource(R.string.web3_logo_description),
            Modifier.size(24.dp).clip(CircleShape)
        )
        Text(info.chainName, Modifier.padding(start = 16.dp).weight(1f), style = MaterialTheme.typography.body1)
        if (isChainSelected) {
            Image(painterResource(R.drawable.checkmark), stringResource(R.string.web3_selected_description))
        }
        Spacer(Modifier.size(0.dp))
    }
}
