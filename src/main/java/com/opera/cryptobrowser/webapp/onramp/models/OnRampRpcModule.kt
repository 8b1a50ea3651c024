/*
 * Exposes an RPC module named "onRamp" that lists the tokens on-ramp providers can buy and starts
 * a purchase for one of them. The token list is built from rampRepository's supported symbols for
 * each blockchain. EVM chains are matched by chain id, and Bitcoin tokens get a chain id and coin
 * type of zero. startOnRamp maps a token back to a blockchain, by name for Bitcoin and by chain id
 * otherwise. It then asks rampRepository for a provider and passes that provider to
 * webappRepository.
 */
package com.opera.cryptobrowser.webapp.onramp.models

import androidx.annotation.Keep
import com.opera.cryptbrowser.rpc.RpcExposed as RpcMethod
import com.opera.cryptbrowser.rpc.ReflectiveRpcService as RpcModule
import com.opera.cryptobrowser.webapp.onramp.RampConfigProvider.Blockchain
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import com.opera.cryptobrowser.webapp.rpc.models.Token
import app.wallet2.CoinType
import com.opera.cryptobrowser.webapp.models.WebappRepository
import com.opera.cryptobrowser.webapp.onramp.RampRepository
import ethereum.EthereumChain as EvmChain

@Keep
class OnRampRpcModule(
    private val rampRepository: RampRepository,
    private val webappRepository: WebappRepository
) : RpcModule() {
    override val name = "onRamp"

    private fun generateBitcoinTokens(): List<Token> {
        val onRampBlockchain = Blockchain.BITCOIN
        return rampRepository.getSupportedSymbols(onRampBlockchain).map {
            // Bitcoin tokens carry chainId 0 and coinType 0, so startOnRamp must resolve them by
            // chain name instead of by chain id.
            Token(
                chain = Chain(name = onRampBlockchain.getLowerCaseName(), chainId = 0L, coinType = 0),
                symbol = it
            )
        }
    }

    private fun generateEvmTokens(): List<Token> =
        buildList {
            EvmChain.values().forEach { chain ->
                val blockchain = Blockchain.getByChainId(chain.id)
                addAll(
                    if (blockchain == null) emptyList()
                    else {
                        val chainId = Chain(
                            name = blockchain.getLowerCaseName(),
                            chainId = chain.id,
                            coinType = CoinType.ETH.index
                        )

                        rampRepository.getSupportedSymbols(
                            blockchain
                        ).map {
                            Token(
                                chain = chainId,
                                symbol = it
                            )
                        }
                    }
                )
            }
        }


    @RpcMethod
    fun getSupportedOnRampTokens(): List<Token> =
        generateEvmTokens() + generateBitcoinTokens()

    @RpcMethod
    suspend fun startOnRamp(token: Token) {
        val blockchain =
            if (token.chain.name.equals(Blockchain.BITCOIN.getLowerCaseName(), ignoreCase = true)) {
                val chain = Blockchain.getByName(token.chain.name!!)
                chain
            } else {
                val chain =
                    Blockchain.getByChainId(token.chain.chainId)

                chain
            }

        // Throws IllegalArgumentException when no blockchain matched or the repository has no
        // provider, so startProvider is never reached then.
        val provider =
            (if (blockchain == null) null
            else
                rampRepository.getProviderFor(blockchain, token.symbol))
                ?: throw IllegalArgumentException("No available provider for ${token.name} on $blockchain")

        webappRepository.startProvider(provider, token.symbol)
    }


}
