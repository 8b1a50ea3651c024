package transaction

/**
 * Identifier of a transaction: its hash, as the chain prints it.
 */
data class TransactionId(val value: String) {

    override fun toString(): String = value

    companion object {
        fun parse(value: String): TransactionId = TransactionId(value)
    }
}
