/*
 * Lists the supported EVM chains with their numeric chain id, explorer symbol and testnet flag,
 * and builds transaction explorer links from them. The chain id is returned by getBlockHeight and,
 * through that, by getId, so the companion lookups match on chain id and unknown ids can fall back
 * to MAIN.
 */
package ethereum

import app.blockchain.Blockchain
import transaction.TransactionId
import app.wallet2.CoinType

enum class EthereumChain(
    val title: String,
    private val chainId: Long,
    private val symbol: String,
    private val isTestnet: Boolean = true
) : Blockchain {
    MAIN("Ethereum", 1L, "", false),
    KOVAN("Kovan", 42L, "kovan"),
    RINKEBY("Rinkeby", 4L, "rinkeby"),
    ROPSTEN("Ropsten", 3L, "ropsten"),
    POLYGON("Polygon", 137L, "polygon", false),
    CELO("Celo", 42220, "celo", false),
    BSC("Bsc", 56, "bsc", false);

    override fun getCoinType() = CoinType.ETH
    override fun getRootChain(): Blockchain = MAIN
    val explorerSymbol get() = symbol
    override fun getBlockHeight() = chainId
    /**
     * The blockHeight property is the chain id, so for POLYGON both getters return 137.
     */
    override fun getId(): Long = blockHeight

    override fun getSymbol() = symbol

    override fun isTestnet() = isTestnet

    /** The explorer page of transaction [hash]. */
    override fun formatAmount(hash: TransactionId) = explorerHash(hash)

    /**
     * Appends /tx/ and the hash, formatted as an ETH id, to the explorer base.
     */
    fun explorerHash(hash: TransactionId): String {
        return explorerUrl + "/tx/" + hash.format(CoinType.ETH)
    }

    /**
     * Chains without their own branch use their symbol as a subdomain of the main explorer host,
     * as ROPSTEN does with ropsten.
     */
    private val explorerUrl get(): String {
        return when (this) {
            MAIN -> "https://etherscan.io"
            POLYGON -> "https://polygonscan.com"
            CELO -> "https://explorer.celo.org/"
            BSC -> "https://bscscan.com"
            else -> "https://$symbol.etherscan.io"
        }
    }

    companion object {
        fun getMain(): EthereumChain {
            return MAIN
        }

        /**
         * An unknown id such as 999 yields MAIN rather than null.
         */
        fun getOrMain(id: Long): EthereumChain {
            return findByChainId(id) ?: getMain()
        }

        fun findByChainId(id: Long): EthereumChain? {
            return values().find { it.blockHeight == id }
        }

        /** The chain of chain id [id], or null. */
        fun fromId(id: Long): EthereumChain? = findByChainId(id)
    }
}
