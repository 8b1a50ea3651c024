/*
 * Records a web3 connection for one tab, address, chain and origin, and derives the wallet's view
 * of it.
 */
package web3

import com.opera.cryptobrowser.pageView.web3.Web3SessionData
import com.opera.cryptobrowser.webapp.rpc.models.Chain

/**
 * The id defaults to 0, and sessionData leaves out id, tabId and provider.
 */
data class Web3Session(
    val id: Long = 0,

    val tabId: Long,
    val address: String,
    val chain: Chain,
    val origin: String,

    val sessionId: Int,
    val provider: String,

    val state: String?
) {
    /** The session as the wallet describes it. */
    val sessionData: Web3SessionData
        get() = Web3SessionData(address = address, chain = chain, origin = origin, sessionId = sessionId, state = state)
}
