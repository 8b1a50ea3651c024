package transaction

/**
 * Identifier of a transaction: its hash, as the chain prints it.
 */
data class TransactionId(val value: String) {

    override fun toString(): String = value

    /** The hash as the explorers of [coin]'s chains print it (Ethereum's: as it is). */
    fun format(coin: app.wallet2.CoinType): String = value

    companion object {
        fun parse(value: String): TransactionId = TransactionId(value)
    }
}
