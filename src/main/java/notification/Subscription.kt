package notification

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import app.wallet2.CoinType
import java.security.MessageDigest

/**
 * A request to push notifications about the account [accountAddress] on network [networkId] to the device with the
 * push [token].
 */
class Subscription(
    val accountAddress: String,
    val coinType: CoinType,
    val token: String,
    val device: Device.Token,
    val networkId: Long
) {
    /** What is stored of this subscription once the backend took it. */
    val record: Record
        get() = Record(accountAddress, coinType, token, device.value, networkId)

    override fun toString(): String =
        "Subscription(accountAddress=$accountAddress, coinType=$coinType, networkId=$networkId, device=${device.value})"

    sealed class Device {
        abstract val value: String

        /**
         * This app on this device; [value] is a hash of the app's product and version, so that an update of the app
         * subscribes its accounts again.
         */
        class Token(val applicationInfo: ApplicationInfo) : Device() {
            override val value: String by lazy {
                val digest = MessageDigest.getInstance("SHA-256")
                    .digest("${applicationInfo.product}:${applicationInfo.version}".toByteArray(Charsets.UTF_8))
                digest.joinToString("") { "%02x".format(it) }
            }
        }
    }

    /**
     * A stored subscription (table `subscriptions` of the wallet database); [payloadHash] is the device token value
     * it was made with.
     */
    @Entity(
        tableName = "subscriptions",
        primaryKeys = ["account", "coin_type", "chain_id"],
        indices = [Index("token")]
    )
    data class Record(
        @ColumnInfo(name = "account") val account: String,
        @ColumnInfo(name = "coin_type") val coinType: CoinType,
        @ColumnInfo(name = "token") val token: String,
        @ColumnInfo(name = "payload_hash") val payloadHash: String,
        @ColumnInfo(name = "chain_id") val chainId: Long
    ) {
        val deviceToken: String
            get() = payloadHash
    }
}
