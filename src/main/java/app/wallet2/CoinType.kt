/*
 * Enumerates the supported coins, each with a numeric index, a private environment tag and its
 * currency details, and maps each one to its Token. Native coins use their chain's coin number as
 * the index. Token entries use negative indexes and a contract address on their host chain. The
 * companion looks entries up by index and filters them by the environment tag.
 */
package app.wallet2

import wallet.token.Token

enum class CoinType(
    val index: Int,
    private val environment: Environment2,
    val networkInfo: CurrencyInfo
) {
    ETH(60, Environment2.PROD, CurrencyInfo(Address.EMPTY, "Ether", "ETH", 18)),
    BTC(0, Environment2.PROD, CurrencyInfo(Address.EMPTY, "Bitcoin", "BTC", 8)),
    BTC_TEST(1, Environment2.PROD, CurrencyInfo(Address.EMPTY, "Bitcoin", "BTC", 8)),
    CELO(52752, Environment2.PROD, CurrencyInfo(Address.EMPTY, "Celo", "CELO", 18)),
    TRON(195, Environment2.PROD, CurrencyInfo(Address.EMPTY, "Tron", "TRX", 6)),
    DAI(-1, Environment2.PROD, CurrencyInfo(Address.fromString("0x6b175474e89094c44da98b954eedeac495271d0f", ETH), "Dai", "DAI", 18)),
    CUSD(-2, Environment2.PROD, CurrencyInfo(Address.fromString("0x765de816845861e75a25fca122bb6898b8b1282a", CELO), "Celo Dollar", "cUSD", 18)),
    CEUR(-3, Environment2.PROD, CurrencyInfo(Address.fromString("0xD8763CBa276a3738E6DE85b4b3bF5FDed6D6cA73", CELO), "Celo Euro", "cEUR", 18)),
    MATIC(60, Environment2.PROD, CurrencyInfo(Address.EMPTY, "Matic", "MATIC", 18)),
    BNB(60, Environment2.PROD, CurrencyInfo(Address.EMPTY, "Bnb", "BNB", 18))
    ;

    /**
     * This is an exhaustive when over the enum, so a new entry will not compile until it gets a
     * branch here. BTC_TEST shares the mainnet Bitcoin token.
     */
    fun getBlockchain() = when (this) {
        ETH -> Token.ethToken
        BTC_TEST,
        BTC -> Token.btcToken
        CELO -> Token.celoToken
        TRON -> Token.tronToken
        DAI -> Token.daiToken
        CUSD -> Token.cusdToken
        CEUR -> Token.celoErc20Token
        MATIC -> Token.maticToken
        BNB -> Token.bnbToken
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val isProduction
        get() = when (environment) {
            Environment2.PROD,
            Environment2.BETA -> true
            Environment2.DEV -> false
        }

    /** The coin type's number (SLIP-44), as chains name it. */
    val id: Int
        get() = index

    val isBitcoin
        get() = this in setOf(BTC, BTC_TEST)

    private enum class Environment2 {
        PROD,
        BETA,
        DEV
    }

    companion object {

        fun getProductionCoins() = values().filter { it.isProduction }

        /**
         * Throws IllegalArgumentException when no entry has the index.
         */
        fun requireByIndex(index: Int) = requireNotNull(findByIndex(index)) { "Invalid coin type index" }

        /**
         * Returns the first match in declaration order. ETH, MATIC and BNB all use 60, so
         * findByIndex(60) gives ETH.
         */
        fun findByIndex(index: Int) = values().find { it.index == index }
    }
}
