package app.wallet2

import wallet.token.AddressId
import wallet.token.StringId
import wallet.token.Token

/**
 * Name, symbol and decimals of a coin or token; [address] is the contract address, [Address.EMPTY] for a native coin.
 */
data class CurrencyInfo(
    val address: Address,
    val name: String,
    val symbol: String,
    val decimals: Int
) {
    /** The token id: the contract address, or for a native coin its symbol. */
    val id: Token.TokenId
        get() = if (address == Address.EMPTY) StringId(symbol) else AddressId(address)
}
