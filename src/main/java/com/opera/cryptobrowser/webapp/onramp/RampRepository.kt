package com.opera.cryptobrowser.webapp.onramp

import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.opera.cryptobrowser.webapp.onramp.RampConfigProvider.Blockchain
import com.opera.cryptobrowser.webapp.onramp.RampConfigProvider.RampProvider

/**
 * The on-ramp providers (buying crypto with money) that the remote config's [KEY] enables ([RampConfigProvider.RampConfig]
 * as JSON), in order of priority (the lowest number first): which tokens they sell on each blockchain, and which of
 * them to send a purchase to.
 */
class RampRepository(private val remoteConfig: RemoteConfig, private val gson: Gson) : RampConfigProvider {

    private val providers: List<RampProvider> by lazy {
        val json = remoteConfig.getString(KEY)
        val config = try {
            if (json.isBlank()) null else gson.fromJson(json, RampConfigProvider.RampConfig::class.java)
        } catch (e: JsonParseException) {
            null
        }
        config?.enabledProviders.orEmpty().sortedBy { it.priority }
    }

    override fun getProvider(blockchain: Blockchain, name: String): RampProvider =
        providers.first { it.name == name && it.getBlockchainOnRampTokens(blockchain) != null }

    override fun getSupportedSymbols(blockchain: Blockchain): Set<String> =
        providers.flatMap { it.getBlockchainOnRampTokens(blockchain).orEmpty() }.map { it.symbol }.toSet()

    /** The first provider (by priority) that sells [symbol] on [blockchain], or null. */
    fun getProviderFor(blockchain: Blockchain, symbol: String): RampProvider? =
        providers.firstOrNull { it.getOnRampUrlSymbol(blockchain, symbol) != null }

    companion object {
        /** The remote config key of the on-ramp providers. */
        const val KEY = "ramp_config"
    }
}
