/*
 * Picks an Ethereum RPC endpoint URL for the current network from a JSON list held in remote
 * config. Each lookup re-reads and re-parses that config, matches the network to a chain, then
 * takes that chain's last URL.
 */
package com.opera.cryptobrowser.wallet.models

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.opera.cryptobrowser.util.CryptoRemoteConfig
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import yf.EndpointProvider
import yf.NetInfo

class EthereumEndpointProvider(
    private val lazyRemoteConfig: Lazy<CryptoRemoteConfig>,
    private val gson: Gson
) : EndpointProvider {
    /**
     * Resolved on first access, so remote config is only obtained once a lookup happens.
     */
    private val remoteConfig by lazyRemoteConfig

    /**
     * Kept so Gson can still match field names by reflection after shrinking.
     */
    @Keep
    data class NetworkEndpoint(
        val chain: Chain,
        val endpointUrls: List<String>
    )

    @Keep
    data class NetworkEndpointConfig(
        val endpoints: List<NetworkEndpoint>
    )

    private fun loadEndpointConfig(): NetworkEndpointConfig? {
        return try {
            gson.fromJson(
                remoteConfig.getString("ethereum_endpoints"),
                NetworkEndpointConfig::class.java
            )
        } catch (jse: JsonSyntaxException) {
            // Malformed JSON yields no endpoint instead of a crash.
            null
        }
    }

    override fun getEndpointUrl(currentNet: NetInfo): String? {
        val endpointConfig = loadEndpointConfig() ?: return null
        val chain = Chain.fromNetwork(currentNet.networkName, currentNet.id)
        // If a chain appears twice, only its first entry counts.
        val network = endpointConfig.endpoints.firstOrNull { chain == it.chain } ?: return null

        // With two URLs listed, the second is returned.
        return network.endpointUrls.last()
    }
}
