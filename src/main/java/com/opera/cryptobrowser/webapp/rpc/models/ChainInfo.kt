/*
 * Describes one chain by its name, RPC URLs and Chain; the other fields are optional and default
 * to null.
 */
package com.opera.cryptobrowser.webapp.rpc.models

import androidx.annotation.Keep

@Keep
data class ChainInfo(
    val chainName: String,
    val rpcUrls: List<String>,
    val iconUrls: List<String>? = null,
    val nativeCurrency: Token? = null,
    val blockExplorerUrls: List<String>? = null,
    val chain: Chain,
    val tags: List<String>? = null,
)
