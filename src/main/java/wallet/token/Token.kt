/*
 * Describes a wallet token by its id, display fields, decimal count, type and transfer method, and
 * makes it Parcelable so it can be passed between Android components. TokenType maps each type to
 * a CoinType and parses codes by longest matching prefix. TransferMethod maps string ids back to
 * constants, and TokenIdCodec turns a TokenId into a prefixed string and back. Equality depends
 * only on id and type, and the companion holds ready-made tokens for several coin types.
 */
package wallet.token

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.wallet2.Account
import app.wallet2.CoinType
import app.wallet2.CurrencyInfo
import app.wallet2.Logger
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
class Token constructor(
    val id: TokenId,
    val name: String,
    val symbol: String,
    val decimals: Int,
    val type: TokenType,
    val transferMethod: TransferMethod
) : Parcelable {
    /**
     * Builds a token from network currency info; the when has only an else branch, so every type
     * gets TRANSFER here.
     */
    constructor(currency: CurrencyInfo, type: TokenType) :
            this(
                id = currency.id,
                name = currency.name,
                symbol = currency.symbol,
                decimals = currency.decimals,
                type = type,
                transferMethod = when(type) {
                    else -> TransferMethod.TRANSFER
                }
            )

    /**
     * A string representing the name of this token for displayed purposes..
     */
    private val displayName : String by lazy {
        // Falls back from name to symbol to a symbol derived from the id for the type's coin type;
        // TextUtils.isEmpty counts both null and "" as empty.
        when {
            !TextUtils.isEmpty(name) -> name
            !TextUtils.isEmpty(symbol) -> symbol
            else -> id.symbolFor(type.getCoinType())
        }
    }

    /** Tokens are equal when they share the same id and type. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Token
        if (id != other.id) return false
        return type == other.type
    }

    /**
     * Uses the same two fields as equals, so tokens that differ only in name, symbol, decimals or
     * transfer method hash alike.
     */
    override fun hashCode(): Int = id.hashCode() * 31 + type.hashCode()

    override fun describeContents(): Int = 0

    // Parcelable by hand: the build has no Parcelize compiler plugin.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in CREATOR.createFromParcel. Enums are written
        // by name, so renaming a constant breaks parcels that are already stored.
        parcel.writeParcelable(id, flags)
        parcel.writeString(name)
        parcel.writeString(symbol)
        parcel.writeInt(decimals)
        parcel.writeString(type.name)
        parcel.writeString(transferMethod.name)
    }

    override fun toString(): String {
        return "Token(id=$id, name=$name, symbol=$symbol, decimals=$decimals, type=$type, transferMethod=$transferMethod)"
    }

    enum class TransferMethod(val id : String) {
        UNKNOWN(""),
        TRANSFER("0xa9059cbb"),
        SAFE_TRANSFER("0x42842e0e");

        object TransferMethodIds {
            /**
             * Does a linear scan over all constants; the first constant whose id equals the input
             * wins.
             */
            fun fromId(id: String): TransferMethod {
                for (method in TransferMethod.values()) {
                    if (method.id == id) return method
                }
                // Ids without a matching method are logged and mapped to UNKNOWN.
                if (Logger.isEnabled()) Logger.log()
                return TransferMethod.UNKNOWN
            }

            fun toId(transferMethod: TransferMethod): String = transferMethod.id
        }
    }

    enum class TokenType {
        ERC20, ERC721, ERC1155, TRC10,
        ETH, BTC, MATIC, BNB, BTC_TEST,
        CELO, CELO_ERC20, CELO_ERC721,
        TRX;

        fun getCoinType(): CoinType = when(this) {
            // The when is exhaustive with no else, so any new TokenType constant needs a branch
            // here before the code compiles.
            ERC20, ERC721, ERC1155, ETH -> CoinType.ETH
            MATIC -> CoinType.MATIC
            BNB -> CoinType.BNB
            BTC -> CoinType.BTC
            BTC_TEST -> CoinType.BTC_TEST
            CELO, CELO_ERC20, CELO_ERC721 -> CoinType.CELO
            TRX, TRC10 -> CoinType.TRON
        }

        fun isNative(): Boolean = when(this) {
            // Only these seven types count as native; ERC20, ERC721, ERC1155, TRC10, CELO_ERC20
            // and CELO_ERC721 return false.
            ETH, MATIC, BNB, BTC, BTC_TEST, CELO, TRX -> true
            else -> false
        }

        fun getCode(): String = name.lowercase(Locale.ENGLISH)

        object TokenTypeOrdinals {
            // Ordinals follow declaration order, so reordering or inserting constants changes
            // which type a stored number maps to.
            fun ordinalOf(type: TokenType) = type.ordinal
            // An index outside 0 to 12 throws ArrayIndexOutOfBoundsException.
            fun fromOrdinal(i: Int) = TokenType.values()[i]
        }

        companion object {
            /**
             * The longest code that prefixes the input wins. For "btc_test" both "btc" and
             * "btc_test" match, so BTC_TEST is chosen. On CELO, "erc20" becomes CELO_ERC20. With
             * no match, IllegalArgumentException is thrown.
             */
            fun fromCode(code: String, coinType: CoinType) = TokenType.values().filter { code.startsWith(it.getCode()) }.maxByOrNull { it.getCode().length }
                ?.let {
                    if (coinType == CoinType.CELO) when (it) {
                        ERC20 -> CELO_ERC20
                        ERC721 -> CELO_ERC721
                        else -> it
                    } else it
                } ?: throw IllegalArgumentException("Invalid code$code")
        }
    }

    sealed interface TokenId : Parcelable {
        val address : Account
            get() = (this as AddressId).account

        fun symbolFor(coinType: CoinType): String
        fun serialize(): String

        object TokenIdCodec {
            private fun prefixOf(id: TokenId) = when (id) {
                is AddressId -> "address"
                is StringId -> "string"
            }

            fun encode(id: TokenId): String {
                // Produces "prefix:serialized", for example "address:" followed by the id's own
                // serialization.
                return "${prefixOf(id)}:${id.serialize()}"
            }

            fun parse(id: String): TokenId {
                // Splits at the first colon only, so the value part may itself contain colons.
                val prefixSeparatorIndex = id.indexOf(':')
                // An input with no colon fails here with IllegalStateException, before any prefix
                // is checked.
                check(prefixSeparatorIndex >= 0) { "All ids should have prefix" }

                val prefix = id.substring(0, prefixSeparatorIndex)
                val value = id.substring(prefixSeparatorIndex + 1)

                return when (prefix) {
                    "address" -> AddressId(AddressId.parse(value))
                    "string" -> StringId(StringId.parse(value))
                    else -> throw IllegalArgumentException("Unsupported prefix: $prefix")
                }
            }
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where the Android Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Token> {
            // Each !! throws if a string is missing. valueOf throws IllegalArgumentException for
            // an enum name that no longer exists.
            override fun createFromParcel(parcel: Parcel) = Token(
                id = parcel.readParcelable(TokenId::class.java.classLoader)!!,
                name = parcel.readString()!!,
                symbol = parcel.readString()!!,
                decimals = parcel.readInt(),
                type = TokenType.valueOf(parcel.readString()!!),
                transferMethod = TransferMethod.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<Token>(size)
        }

        val ethToken = Token(CoinType.ETH.networkInfo, TokenType.ETH)
        val maticToken = Token(CoinType.MATIC.networkInfo, TokenType.MATIC)
        val bnbToken = Token(CoinType.BNB.networkInfo, TokenType.BNB)
        val btcToken = Token(CoinType.BTC.networkInfo, TokenType.BTC)
        val celoToken = Token(CoinType.CELO.networkInfo, TokenType.CELO)
        /**
         * celoErc20Token and cusdToken share the CELO_ERC20 type, so they differ only by the id
         * taken from their coin's network info.
         */
        val celoErc20Token = Token(CoinType.CEUR.networkInfo, TokenType.CELO_ERC20)
        val cusdToken = Token(CoinType.CUSD.networkInfo, TokenType.CELO_ERC20)
        val tronToken = Token(CoinType.TRON.networkInfo, TokenType.TRX)
        val daiToken = Token(CoinType.DAI.networkInfo, TokenType.ERC20)
    }
}
