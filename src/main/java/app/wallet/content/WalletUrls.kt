package app.wallet.content

/**
 * Where the wallet's web app and backends are found. Each is a setting (a system property) so that tests and runs
 * can point it at a server on this machine; the defaults are the app's own asset host (the web app is bundled).
 */
object WalletUrls {
    /** System property: the URL of the wallet web app. */
    const val WALLET_URL = "cryptobrowser.wallet.url"

    /** System property: the JSON-RPC endpoint of the chain (Ethereum) that the wallet and the name resolvers call. */
    const val CHAIN_RPC_URL = "cryptobrowser.chain.rpc"

    /** System property: the wallet backend (accounts, balances, transactions) that the wallet updater reads. */
    const val WALLET_BACKEND_URL = "cryptobrowser.wallet.backend"

    private const val ASSET_HOST = "https://appassets.androidplatform.net"

    val walletUrl: String get() = System.getProperty(WALLET_URL) ?: "$ASSET_HOST/www/wallet/index.html"

    /** Null when unset: no chain calls are made then. */
    val chainRpcUrl: String? get() = System.getProperty(CHAIN_RPC_URL)

    val walletBackendUrl: String? get() = System.getProperty(WALLET_BACKEND_URL)
}
