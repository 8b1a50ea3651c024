/*
 * Gives a network picker the active tab, the known chains, the current chain and a network name as
 * observable state, and switches a tab's chain. The network name starts at a fixed default and is
 * then overwritten with each distinct name from the network model, collected in viewModelScope. To
 * switch chains it looks up the tab's Ethereum session. With no session, the chain goes to site
 * settings keyed by the tab's URL and privacy mode. Otherwise the session is rewritten with the
 * new chain and its other fields unchanged.
 */
package com.opera.cryptobrowser.web3.uiModels

import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.browser.NonNullMutableObservable
import app.converters.Web3ChainRepository
import flows.collectIn
import app.history.PermissionStore
import app.history.Tab
import app.history.TabModel
import app.web3.session.Web3NetworkModel
import app.web3.session.Web3SessionRpc

import com.opera.cryptobrowser.pageView.web3.Web3SessionData
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import com.opera.cryptobrowser.webapp.rpc.models.ChainInfo

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow as d_2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.StateFlow as h0_2
import kotlinx.coroutines.launch

import web3.DappChain
import web3.Web3SessionRepository

class Web3NetworkViewModel(tabModel: TabModel, web3NetworkModel: Web3NetworkModel, web3ChainRepository: Web3ChainRepository, private val web3SessionRepository: Web3SessionRepository, private val walletWeb3Repository: Web3SessionRpc, private val siteSettings: PermissionStore) : ViewModel() {

    val tabs: h0_2<Tab?> = tabModel.activeTab
    val chains: h0_2<List<ChainInfo>> = web3ChainRepository.chainInfoState
    /**
     * Consecutive repeats are dropped, so collectors see only real chain changes.
     */
    val selectedChain: d_2<Chain> = web3NetworkModel.currentChain.distinctUntilChanged()
    val networkName: NonNullMutableObservable<String> = NonNullMutableObservable("Ethereum Mainnet")

    init {
        web3NetworkModel.currentNetworkName.distinctUntilChanged().collectIn(viewModelScope) {
            this.networkName.set(it)
        }
    }

    /**
     * Returns the launched Job so a caller can wait for or cancel the switch.
     */
    fun changeWeb3Network(network: ChainInfo, localTab: Tab): Job {
        return viewModelScope.launch {
            // The session is looked up by tab id and the Ethereum chain name, whichever chain is
            // being selected.
            val session = web3SessionRepository.getSession(localTab.id, DappChain.ETHEREUM.chainName)

            // Without a session for the tab, the chain is stored in the site settings
            if(session == null) {
                siteSettings.setDappChain(Uri.parse(localTab.url.value as String), localTab.isPrivate, network.chain)
            }
            else {
                walletWeb3Repository.updateSession(Web3SessionData(session.address, network.chain, session.origin, session.sessionId, session.state))
            }
        }
    }
}
