package transaction

/**
 * Identifier of a transaction: its hash, as the chain prints it.
 */
data class TransactionId(val value: String) {

    override fun toString(): String = value

    /** The hash as [coinType]'s chain prints it (EVM chains: as stored). */
    fun format(coinType: app.wallet2.CoinType): String = value

    companion object {
        fun parse(value: String): TransactionId = TransactionId(value)
    }
}
