/*
 * One session's address, chain, origin, id and optional state; @Keep shields it from code
 * shrinking.
 */
package com.opera.cryptobrowser.pageView.web3

import androidx.annotation.Keep
import com.opera.cryptobrowser.webapp.rpc.models.Chain

@Keep
data class Web3SessionData(
    val address: String,
    val chain: Chain,
    val origin: String,
    val sessionId: Int,
    val state: String?,
)
