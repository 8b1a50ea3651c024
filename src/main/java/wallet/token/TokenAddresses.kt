package wallet.token

import app.wallet2.Address

/**
 * Compares token contract addresses.
 */
object TokenAddresses {

    /**
     * Whether [contract] and [other] name the same token contract; hex addresses compare without regard to case.
     * The empty address (a chain's own coin) matches none.
     */
    fun matches(contract: Address, other: Address): Boolean {
        if (contract == Address.EMPTY || other == Address.EMPTY) return false
        return contract.toString().equals(other.toString(), ignoreCase = true)
    }
}
