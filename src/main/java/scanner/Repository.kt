package scanner

import app.wallet2.CoinType

/**
 * The addresses of the wallet's scanner backend (balances, transactions and push subscriptions of accounts) for one
 * chain. The backend is the setting [SERVER] (a Java system property); the chain is named by its explorer symbol
 * (empty for the main network).
 */
class Repository private constructor(private val base: String, private val chain: String) {

    /** One address of the backend; [build] gives its url. */
    class Request(private val url: String) {
        fun build(): String = url
    }

    /** The tokens (with balances) of [address]. */
    fun balance(address: Any): Request = Request("$base/$chain/accounts/$address/balances")

    /** The transactions of [address]. */
    fun transactions(address: Any): Request = Request("$base/$chain/accounts/$address/transactions")

    /** Where push subscriptions are posted. */
    fun subscription(): Request = Request("$base/$chain/subscriptions")

    companion object {
        /** Setting: the scanner backend's address. */
        const val SERVER = "cryptobrowser.walletScanner"

        /** The scanner backend that the app names when the setting is unset. */
        const val DEFAULT_SERVER = "https://scanner.wallet.example"

        fun create(coinType: CoinType, symbol: String): Repository {
            // An empty symbol falls back to the coin type's name in lower case, e.g. ETH gives
            // "eth".
            val chain = symbol.ifEmpty { coinType.name.lowercase() }
            return Repository(System.getProperty(SERVER, DEFAULT_SERVER).trimEnd('/'), chain)
        }
    }
}
