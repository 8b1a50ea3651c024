/*
 * Defines an interface for looking up ramp providers and supported symbols per blockchain, along
 * with the data classes its configuration is read into. A config lists providers, and each
 * provider's optional data holds token sets per chain. A lookup finds the entry for the chain,
 * then the token by symbol, to reach that token's URL symbol. Blockchain values are made from EVM
 * chain ids or from names in any letter case.
 */
package com.opera.cryptobrowser.webapp.onramp

import android.net.Uri
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import ethereum.EthereumChain as Network
import java.util.Locale

interface RampConfigProvider {

    fun getProvider(blockchain: Blockchain, name: String): RampProvider
    fun getSupportedSymbols(blockchain: Blockchain): Set<String>

    enum class Blockchain {
        ETHEREUM, POLYGON, CELO, BITCOIN, BSC;

        fun getLowerCaseName() = name.lowercase(Locale.ENGLISH)

        companion object {
            fun fromChainId(chainId: Long): Blockchain? {
                // Chain id 0 throws, while ids that map to no listed network return null.
                if (chainId == 0L) {
                    throw IllegalArgumentException("Should not create bitcoin related chain by id")
                }
                return when (Network.fromId(chainId)) {
                    Network.MAIN -> ETHEREUM
                    Network.POLYGON -> POLYGON
                    Network.CELO -> CELO
                    Network.BSC -> BSC
                    else -> null
                }
            }

            // Both sides are lowercased with the English locale, so "Polygon" and "POLYGON" both
            // give POLYGON, and an unmatched name throws.
            fun fromName(type: String): Blockchain {
                val name = type.lowercase(Locale.ENGLISH)
                return values()
                    .find { it.getLowerCaseName() == name }
                    ?: throw IllegalArgumentException("Unknown blockchain $type")
            }

            /** The on-ramp blockchain of an EVM chain ([fromChainId]). */
            fun getByChainId(chainId: Long): Blockchain? = fromChainId(chainId)

            /** The on-ramp blockchain named [name] ([fromName]). */
            fun getByName(name: String): Blockchain = fromName(name)
        }
    }

    @Keep
    data class RampConfig(
        @c_2("enable")
        val enabledProviders: List<RampProvider>,
    )

    @Keep
    data class RampProvider(
        val name: String,
        val priority: Int,
        var data: RampProviderData? = null,
    ) {
        /**
         * Returns null when the provider has no data or has no entry for the chain. If several
         * entries share a chain, the first one found is used.
         */
        fun getBlockchainOnRampTokens(blockchain: Blockchain): Set<RampToken>? {
            val tokens = data?.onRampSupport ?: return null
            return tokens.find { it.chain == blockchain }?.tokens
        }

        fun getOnRampUrlSymbol(blockchain: Blockchain, symbol: String): String? {
            return getBlockchainOnRampTokens(blockchain)?.find { it.symbol == symbol }?.urlSymbol
        }

        /**
         * Returns null only when data is absent, since Uri.parse does not validate the string.
         */
        fun getProviderUrl(): Uri? {
            val url = data?.url
            return url?.let { Uri.parse(it) }
        }
    }

    @Keep
    data class RampProviderData(
        val url: String,
        @c_2("on_ramp")
        val onRampSupport: Set<ChainWithRampTokens>,
        @c_2("off_ramp")
        val offRampSupport: Set<ChainWithRampTokens>,
        val logo: String,
    )

    @Keep
    data class ChainWithRampTokens(
        val chain: Blockchain,
        val tokens: Set<RampToken>,
    )

    @Keep
    data class RampToken(
        val symbol: String,
        val urlSymbol: String,
    )
}
