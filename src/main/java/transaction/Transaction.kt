package transaction

import app.callback.Account
import app.wallet2.Address
import app.wallet2.Amounts
import app.wallet2.CoinType
import notification.TransactionStatus
import org.json.JSONObject
import wallet.token.Token
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A transaction of account [accountId] as the scanner backend lists it (one row of the wallet database's
 * `transactions`): [value] of the token at [contract] (empty for the chain's own coin) moved [from] -> [to].
 * A transaction is identified by its [hash] and [logIndex] (a token transfer's log entry; -1 for the native coin).
 */
class Transaction(
    val accountId: Long,
    val hash: TransactionId,
    val logIndex: Int,
    val from: Address,
    val to: Address,
    val type: Token.TokenType,
    val contract: String,
    val value: java.math.BigInteger,
    val time: Long,
    val block: Long,
    val status: TransactionStatus,
) {
    /** Not yet in a block. */
    val isPending: Boolean
        get() = status == TransactionStatus.PENDING

    override fun equals(other: Any?): Boolean =
        other is Transaction && other.hash == hash && other.logIndex == logIndex

    override fun hashCode(): Int = hash.hashCode() * 31 + logIndex

    override fun toString(): String = "Tx{hash='$hash', index=$logIndex, type=$type}"

    companion object {
        /** Reads one entry of the scanner's `transactions` list; [IllegalArgumentException] when it is malformed. */
        fun parse(account: Account, json: JSONObject): Transaction {
            val coinType = account.coinType
            val contract = json.optString("contract")
            val type = Token.TokenType.fromCode(json.optString("type", Token.TokenType.ETH.getCode()), coinType)
            val index = json.optInt("index", -1)
            require(type.isNative() || index != -1) { "$type transfer should have associated log index" }
            return Transaction(
                accountId = account.id,
                hash = TransactionId.parse(json.getString("hash")),
                logIndex = index,
                from = Address.fromString(json.getString("from"), CoinType.ETH),
                to = Address.fromString(json.getString("to"), CoinType.ETH),
                type = type,
                contract = if (contract.isEmpty()) "" else Address.fromString(contract, CoinType.ETH).serialize(),
                value = Amounts.parseBalance(json.getString("value")),
                time = TimeUnit.SECONDS.toMillis(json.getLong("time")),
                block = json.optLong("block", -1L),
                status = json.optString("status", "pending").let { code ->
                    TransactionStatus.values().find { it.name.lowercase(Locale.ENGLISH) == code } ?: TransactionStatus.PENDING
                },
            )
        }
    }
}
