/*
 * Derives, as flows, the web3 chain shown for the active tab and that chain's display name. The
 * tab's Ethereum session supplies the chain, taken from the session list or looked up directly.
 * Without a session, the preferred network stored for the tab's host and privacy mode is used,
 * falling back to the default Ethereum chain. Each flow recomputes whenever any of its sources
 * emits.
 */
package app.web3.session

import android.net.Uri
import app.converters.Web3ChainRepository
import app.history.PermissionStore
import app.history.TabModel
import app.browser.DataUriParser
import web3.DappChain
import web3.DappHostFilter
import web3.Web3Session
import web3.Web3SessionRepository
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class Web3NetworkModel(
    tabModel: TabModel,
    private val web3ChainRepository: Web3ChainRepository,
    private val web3SessionRepository: Web3SessionRepository,
    siteSettings: PermissionStore,
) {
    /**
     * The chain list value is ignored; it is combined only so that a change to it re-runs the
     * lookup. When the session list is present, it is used instead of a direct repository lookup
     * by tab id.
     */
    private val activeWeb3Session: Flow<Web3Session?> = combine(
        web3ChainRepository.allChains,
        web3SessionRepository.sessionsFlow.distinctUntilChanged(),
        tabModel.activeTab
    ) { _, sessions, tab ->
        if (tab != null || sessions != null) {
            if (sessions != null) {
                sessions.firstOrNull {
                    it.tabId == tab?.id && it.provider == DappChain.ETHEREUM.chainName
                }
            } else if (tab != null) {
                web3SessionRepository.getSession(tab.id, DappChain.ETHEREUM.chainName)
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * A site setting matches only when both its host and its private flag equal the tab's; with no
     * tab, no settings or no match, the default Ethereum chain is used.
     */
    private val preferredNetwork = combine(tabModel.activeTab, siteSettings.hostSettings) { tab, settings ->
        if (tab == null)
            DappHostFilter.ethereumChain
        else {
            val originUri = Uri.parse(tab.url.value)
            settings?.firstOrNull {
                it.host == originUri.host && it.isPrivate == tab.isPrivate
            }?.preferredWeb3Network ?: DappHostFilter.ethereumChain
        }
    }

    // The active session's chain wins over the site's preferred network
    val activeNetwork = combine(
        activeWeb3Session,
        preferredNetwork
    ) { session, chain ->
        session?.chain ?: chain
    }

    /** The chain that a new web3 session starts on. */
    val selectedChain get() = activeNetwork

    val activeNetworkName = activeNetwork.map { chain ->
        chainName(chain)
    }

    // The names Web3NetworkViewModel reads these by
    val currentChain get() = activeNetwork
    val currentNetworkName get() = activeNetworkName

    /**
     * Every chain the repository has no info for is named "Ethereum Mainnet".
     */
    private fun chainName(chain: Chain): String =
        web3ChainRepository.findChainInfo(chain)?.chainName ?: "Ethereum Mainnet"
}
