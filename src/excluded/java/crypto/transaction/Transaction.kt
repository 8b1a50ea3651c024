/*
 * Models one token transfer tied to an account, built either from a server JSON record by the
 * Parser companion or from a Parcel by Creator. fromJson picks a Bitcoin or an account-based
 * branch by coin type, builds the instance through the secondary constructor, then runs validate,
 * which checks log index and contract rules for the token type. Identity is the pair of hash and
 * log index, so several transfers inside one transaction stay distinct. writeToParcel and Creator
 * must keep the same field order, and fee can be set only through the primary constructor that
 * Creator uses.
 */
package crypto.transaction

import android.os.Parcel
import android.os.Parcelable
import app.wallet2.Account
import app.wallet2.CoinType
import app.wallet2.Hex
import app.wallet2.Logger
import org.json.JSONException
import org.json.JSONObject
import wallet.token.Contract
import wallet.token.Token
import java.math.BigInteger
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Only Creator passes fee here; the secondary constructor fixes it to 0. Neither constructor runs
 * validate, so instances built directly skip the checks that fromJson applies.
 */
class Transaction(

    val sequence: Long,

    val hash: TransactionId,

    val index: Int,

    val accountId: Long,

    val from: Account,

    val to: Account,

    val type: Token.TokenType,

    val tokenId: Token.TokenId,

    val value: BigInteger,

    val timestamp: Long,

    val blockNumber: Long,

    val status: TransactionStatus,

    private val fee: Long,

) : Parcelable {

    /**
     * The defaults describe a new local transfer: no log index (-1), no block (-1), pending status
     * and the current time in milliseconds.
     */
    constructor(

        sequence: Long = 0L,

        hash: TransactionId,

        index: Int = -1,

        accountId: Long,

        from: Account,

        to: Account,

        type: Token.TokenType,

        tokenId: Token.TokenId,

        value: BigInteger,

        timestamp: Long = Date().time,

        blockNumber: Long = -1L,

        status: TransactionStatus = TransactionStatus.PENDING,

    ) : this(
        sequence, hash, index, accountId, from, to, type, tokenId, value, timestamp, blockNumber, status, 0L
    )

    private fun validate() {
        // Native transfers must carry no log index, while token transfers are checked for both a
        // log index and a contract.
        if (type.isNative()) {
            validateLogIndex(type)
        } else {
            validateContract()
        }
    }

    private fun validateLogIndex(type: Token.TokenType) {
        if (index != -1) {
            throw IllegalArgumentException("$type transfer can't have log index")
        }
    }

    private fun validateContract() {
        // A token transfer with status FAILURE may keep index -1; with any other status, -1 is
        // rejected.
        if (status != TransactionStatus.FAILURE && index == -1) {
            throw IllegalArgumentException("$type transfer should have associated log index")
        }
        // Rejects a token transfer whose contract address Contract.isEmpty reports as empty.
        if (Contract.isEmpty(tokenId.address)) {
            throw IllegalArgumentException("No contract for $type transfer")
        }
    }

    fun isBlockAssigned(): Boolean {
        // -1 is the no-block sentinel, which is also the secondary constructor's default.
        return blockNumber != -1L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Transaction

        // Only hash and index count, so two transfers in one transaction with indices 0 and 1
        // differ, while a matching hash and index are equal whatever the other fields hold.
        return index == other.index && hash == other.hash
    }

    override fun hashCode(): Int {
        // Consistent with equals: a hash code h and index 2 give h * 31 + 2.
        return hash.hashCode() * 31 + index
    }

    override fun toString(): String {
        return "Tx{hash='$hash', index=$index, type=$type}"
    }

    companion object Parser {

        @Throws(JSONException::class)
        fun fromJson(account: app.callback.Account, json: JSONObject): Transaction {
            val coinType = account.coinType
            // Both branches read server time in seconds and store milliseconds, so a time of 1000
            // becomes 1000000.
            val transaction = when {
                // A Bitcoin record gives paid and received amounts, and a positive paid wins: paid
                // 500 with received 200 yields an outgoing 500 from the account's address to
                // Account.ZERO, while paid 0 with received 200 yields an incoming 200 from
                // Account.ZERO to the account.
                coinType.isBitcoin() -> {
                    val paid = json.getLong("paid")
                    val received = json.getLong("received")
                    require(paid > 0 || received > 0) { "No paid neither received was found" }
                    Transaction(
                        hash = TransactionId.parse(json.getString("txid"), coinType),
                        type = if (coinType == CoinType.BTC) Token.TokenType.BTC else Token.TokenType.BTC_TEST,
                        tokenId = Contract.of(Contract.zeroAccount()),
                        accountId = account.accountId,
                        value = if (paid > 0L) BigInteger.valueOf(paid) else BigInteger.valueOf(
                            received
                        ),
                        from = if (paid > 0L) account.resolveAddress() else Account.ZERO,
                        to = if (paid > 0L) Account.ZERO else account.resolveAddress(),
                        timestamp = TimeUnit.SECONDS.toMillis(json.getLong("time")),
                        blockNumber = json.getLong("height"),
                        status = TransactionStatus.SUCCESS,
                    )
                }
                else -> {
                    // The other branch parses every address with CoinType.ETH, whatever the
                    // account's own coin type.
                    Logger.log(coinType == CoinType.CELO || coinType == CoinType.ETH)
                    val contract = json.optString("contract")
                    Transaction(
                        accountId = account.accountId,
                        hash = TransactionId.parse(json.getString("hash"), coinType),
                        index = json.optInt("index", -1),
                        to = Account.fromAddress(json.getString("to"), CoinType.ETH),
                        from = Account.fromAddress(json.getString("from"), CoinType.ETH),
                        tokenId = Contract.of(
                            if (contract.isEmpty()) {
                                // A missing or empty contract field puts the transfer against the
                                // zero account.
                                Contract.zeroAccount()
                            } else {
                                Account.fromAddress(contract, CoinType.ETH).contractAccount()
                            }
                        ),
                        value = Hex.parseDecInt(json.getString("value")),
                        timestamp = TimeUnit.SECONDS.toMillis(json.getLong("time")),
                        blockNumber = json.getLong("block"),
                        type = Token.TokenType.fromCode(json.getString("type"), coinType),
                        status = TransactionStatus.fromCode(json.getString("status")),
                    )
                }
            }
            // Validation runs only after construction, so a record that parsed without error can
            // still be rejected here with IllegalArgumentException.
            transaction.validate()
            return transaction
        }

        private val TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(15L)

        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = Creator()
    }

    enum class TransactionStatus {
        SUCCESS,
        FAILURE,
        PENDING;

        object OrdinalHelper {
            fun toIndex(status: TransactionStatus): Int {
                return status.ordinal
            }
        }

        companion object {
            /**
             * Compares the code with each constant's lowercase name, so "failure" maps to FAILURE,
             * but "FAILURE" or any unknown code falls through to PENDING.
             */
            fun fromCode(code: String): TransactionStatus {
                for (status in values()) {
                    if (status.name.lowercase(Locale.ENGLISH) == code) {
                        return status
                    }
                }
                Logger.log()
                return PENDING
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel field by field. Enums are written by name, so
     * reordering the constants is harmless, but renaming one breaks reading of parcels written
     * before.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(sequence)
        hash.writeToParcel(out, flags)
        out.writeInt(index)
        out.writeLong(accountId)
        from.writeToParcel(out, flags)
        to.writeToParcel(out, flags)
        out.writeString(type.name)
        out.writeParcelable(tokenId, flags)
        out.writeSerializable(value)
        out.writeLong(timestamp)
        out.writeLong(blockNumber)
        out.writeString(status.name)
        out.writeLong(fee)
    }

    class Creator : Parcelable.Creator<Transaction> {

        /**
         * Reads in writeToParcel's order and passes fee, so it selects the primary constructor.
         * valueOf throws IllegalArgumentException for an unknown enum name.
         */
        override fun createFromParcel(parcel: Parcel): Transaction? {
            return Transaction(
                sequence = parcel.readLong(),
                hash = TransactionId.CREATOR.createFromParcel(parcel),
                index = parcel.readInt(),
                accountId = parcel.readLong(),
                from = Account.CREATOR.createFromParcel(parcel),
                to = Account.CREATOR.createFromParcel(parcel),
                type = Token.TokenType.valueOf(parcel.readString()),
                tokenId = parcel.readParcelable(Transaction::class.java.classLoader),
                value = parcel.readSerializable() as BigInteger,
                timestamp = parcel.readLong(),
                blockNumber = parcel.readLong(),
                status = TransactionStatus.valueOf(parcel.readString()),
                fee = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }

}
