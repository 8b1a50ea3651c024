package ethereum

/** The Ethereum-family chains that the wallet follows (for push notifications): the production chains. */
class EthereumSettings {
    fun getChains(): List<EthereumChain> = EthereumChain.values().filter { !it.isTestnet() }
}
