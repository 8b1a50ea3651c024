/*
 * Pairs a chain with the list of endpoint URLs serving it.
 */
package com.opera.cryptobrowser.wallet.models

import androidx.annotation.Keep

import com.opera.cryptobrowser.webapp.rpc.models.Chain

@Keep
data class NetworkEndpoint(val chain: Chain, val endpointUrls: List<String>)
