/*
 * Loads per-chain RPC endpoint lists from the remote config string "ethereum_endpoints" and
 * answers chain lookups from them. fetch parses that string with a private Gson copy that routes
 * NetworkEndpointConfig through the nested deserializer. getChainName reads the config through the
 * inherited getConfig, finds the endpoint whose Chain equals one built from the blockchain's coin
 * type and id, and returns its first RPC URL.
 */
package app.converters

import app.blockchain.Blockchain
import app.blockchain.ChainNameResolver
import app.dispatchers.AppDispatchers
import app.remoteconfig.BlacklistSource
import app.remoteconfig.RemoteConfig
import app.wallet2.CoinType
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.opera.cryptobrowser.wallet.models.NetworkEndpoint
import com.opera.cryptobrowser.wallet.models.NetworkEndpointConfig
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import java.lang.reflect.Type
import javax.inject.Provider

class EthereumEndpointProvider(
    dispatchers: AppDispatchers,
    private val remoteConfig: RemoteConfig,
    gsonProvider: Provider<Gson>
) : BlacklistSource<NetworkEndpointConfig>(dispatchers, remoteConfig), ChainNameResolver {

    /**
     * newBuilder starts from the injected Gson's settings, and create builds a separate instance,
     * so registering the adapter leaves the shared Gson unchanged.
     */
    private val gson = gsonProvider.get()
        .newBuilder()
        .registerTypeAdapter(NetworkEndpointConfig::class.java, EndpointConfigDeserializer())
        .create()

    /**
     * Returns null when there is no config or no endpoint for the chain; first() throws if the
     * matching endpoint has an empty URL list.
     */
    override suspend fun getChainName(blockchain: Blockchain): String? {
        return getConfig()
            ?.endpoints
            ?.firstOrNull { Chain.create(blockchain.coinType, blockchain.id) == it.chain }
            ?.endpointUrls
            ?.first()
    }

    override suspend fun fetch(): NetworkEndpointConfig? {
        val configStr = remoteConfig.getString("ethereum_endpoints")
        return gson.fromJson(configStr, NetworkEndpointConfig::class.java)
    }

    /**
     * Expects outer keys that are coin type indices and inner keys that are chain ids, each
     * holding an "rpcUrls" array; for example {"60":{"1":{"rpcUrls":["u1","u2"]}}} becomes one
     * endpoint for Chain.create(coin type at index 60, 1) with URLs [u1, u2].
     */
    private class EndpointConfigDeserializer : JsonDeserializer<NetworkEndpointConfig> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): NetworkEndpointConfig {
            val ethereumEndpoints = json.asJsonObject
                .entrySet()
                .flatMap { (chainIndexStr, json) ->
                    val chainIndex = chainIndexStr.toInt()
                    // The outer key must parse as an Int and the inner key as a Long; a
                    // non-numeric key throws NumberFormatException and the whole parse fails.
                    val coinType = CoinType.requireByIndex(chainIndex)

                    json.asJsonObject
                        .entrySet()
                        .map { (chainIdStr, json) ->
                            val chainId = chainIdStr.toLong()
                            // A chain entry without "rpcUrls" gives null here, and reading it as
                            // an array then throws.
                            val rpcUrls = json.asJsonObject["rpcUrls"]
                                .asJsonArray
                                .map { it.asString }

                            NetworkEndpoint(Chain.create(coinType, chainId), rpcUrls)
                        }
                }

            return NetworkEndpointConfig(ethereumEndpoints)
        }
    }
}
