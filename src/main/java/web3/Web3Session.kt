package web3

import com.opera.cryptobrowser.webapp.rpc.models.Chain

data class Web3Session(
    val id: Long = 0,

    val tabId: Long,
    val address: String,
    val chain: Chain,
    val origin: String,

    val sessionId: Int,
    val provider: String,

    val state: String?
)
