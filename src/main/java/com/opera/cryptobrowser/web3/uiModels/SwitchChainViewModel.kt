package com.opera.cryptobrowser.web3.uiModels

import androidx.lifecycle.ViewModel
import app.web3.session.Web3NetworkModel
import kotlinx.coroutines.flow.Flow

/**
 * The view model of the switch-chain and add-token sheets (their AddTokenViewModel only gave the same name): the name
 * of the network that the active page's web3 session is on.
 */
class SwitchChainViewModel(web3NetworkModel: Web3NetworkModel) : ViewModel() {
    val networkNameFlow: Flow<String> = web3NetworkModel.currentNetworkName
}
