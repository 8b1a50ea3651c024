/*
 * Reports an incoming wallet transaction as string params: the symbol, the amount exactly as
 * given, and the chain's id and coin type.
 */
package analytics

class WalletReceiveTransactionEvent(
    symbol: String,
    amount: String,
    chain: ChainInfo2,
) : AnalyticsEvent(
    name = "WalletReceiveTransaction",
    params = WalletTransactionParams.buildParams(symbol, amount, chain)
) {
    companion object WalletTransactionParams {
        private fun buildParams(symbol: String, amount: String, chain: ChainInfo2): Map<String, String> =
            mutableMapOf("symbol" to symbol, "amount" to amount).apply {
                // The chain fields are turned into text with toString, so they go in params rather
                // than intParams.
                put("chainId", chain.chainId.toString())
                put("chainCoinType", chain.coinType.toString())
            }
    }
}
