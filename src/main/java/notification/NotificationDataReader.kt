package notification

import app.wallet2.Address
import app.wallet2.Amounts
import app.wallet2.CoinType
import transaction.TransactionId
import java.util.Locale

/**
 * Reads the transaction of a wallet push message: `hash`, `sender`, `receiver`, `value`, optional `contract` (a token
 * transfer), `chain_id`, `coin_type` and `status` (success, failure, pending). (A push message's data cannot carry a
 * `from` key: Firebase keeps it for the message's sender.)
 */
class NotificationDataReader : Balance.Reader {

    override fun read(data: Map<String, String>): Balance {
        fun field(key: String) = requireNotNull(data[key]) { "No $key in the notification" }
        val coinType = NotificationData.Payload.coinTypeOf(data, CoinType.ETH)
        return Balance(
            coinType = coinType,
            transactionId = TransactionId.parse(field("hash")),
            receiver = Address.fromString(field("receiver"), coinType),
            sender = Address.fromString(field("sender"), coinType),
            token = data["contract"]?.takeIf { it.isNotEmpty() }?.let { Address.fromString(it, coinType) },
            value = try {
                Amounts.parseBalance(field("value"))
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("Malformed value", e)
            },
            chainId = NotificationData.Payload.networkIdOf(data),
            status = data["status"]?.let { status ->
                TransactionStatus.values().find { it.name.lowercase(Locale.ENGLISH) == status }
            } ?: TransactionStatus.PENDING,
        )
    }
}
