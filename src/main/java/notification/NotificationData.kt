package notification

import app.wallet2.CoinType
import java.util.Locale

/**
 * The data of a wallet push message (a transaction of one of the wallet's accounts), as a network read it.
 */
open class NotificationData(
    val coinType: CoinType,
    val networkId: Long,
    val data: Map<String, String>
) {

    /** Acts on a wallet notification; returns whether the wallet should be updated. */
    interface Handler {
        suspend fun handle(notificationData: NotificationData): Boolean
    }

    /** Reads the fields that route a push message to its blockchain and network. */
    object Payload {
        const val KEY_COIN_TYPE = "coin_type"
        const val KEY_NETWORK_ID = "chain_id"

        /** The network id of messages that name none: the main network. */
        const val DEFAULT_NETWORK_ID = 1L

        /** The coin type that [data] names (by name or by index), else [default]. */
        fun coinTypeOf(data: Map<String, String>, default: CoinType): CoinType {
            val value = data[KEY_COIN_TYPE] ?: return default
            value.toIntOrNull()?.let { index -> return CoinType.findByIndex(index) ?: default }
            return CoinType.values().find { it.name == value.uppercase(Locale.ROOT) } ?: default
        }

        fun networkIdOf(data: Map<String, String>): Long =
            data[KEY_NETWORK_ID]?.toLongOrNull() ?: DEFAULT_NETWORK_ID
    }
}
