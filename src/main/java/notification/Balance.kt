package notification

import androidx.room.ColumnInfo
import app.wallet2.Address
import app.wallet2.CoinType
import java.math.BigInteger
import transaction.TransactionId

/**
 * A wallet transaction as a push message reports it: [value] of [token] (null for the chain's own coin) moved from
 * [sender] to [receiver] on chain [chainId]. Stored embedded in a notification (columns `transaction_*`).
 */
data class Balance(
    val coinType: CoinType,
    @ColumnInfo(name = "id")
    val transactionId: TransactionId,
    val receiver: Address,
    val sender: Address,
    val token: Address?,
    val value: BigInteger,
    val chainId: Long,
    val status: TransactionStatus
) {
    /** The amount moved ([value]), in the token's smallest unit. */
    fun getAmount(): BigInteger = value

    /** The sender's address ([sender]). */
    val fromAddress: Address
        get() = sender

    /** The receiver's address ([receiver]). */
    val toAddress: Address
        get() = receiver

    /** The token's contract, or null for the chain's own coin. */
    val account: Address?
        get() = token

    /** The chain of the wallet that the transaction belongs to. */
    val wallet: CoinType
        get() = coinType

    /** Reads the transaction of a wallet push message; throws [IllegalArgumentException] for malformed data. */
    fun interface Reader {
        fun read(data: Map<String, String>): Balance
    }
}

/** The state of a transaction on its chain. */
enum class TransactionStatus {
    SUCCESS,
    FAILURE,
    PENDING
}
