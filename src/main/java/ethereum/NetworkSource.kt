package ethereum

/** The Ethereum networks that the user can choose (app.converters.ChainSelectionRepository gives them from the setting). */
interface NetworkSource {
    fun getNetworks(): List<EthereumChain>
}
