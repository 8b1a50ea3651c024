/*
 * Pairs a token with an amount held by an account. Equality and hashing use only accountId and
 * meta, so two records for the same token and account match even when id, amount or updated
 * differ.
 */
package app.callback

import java.math.BigInteger
import java.util.Date
import wallet.token.Token

data class AccountToken(
    val id: Long = 0,
    val accountId: Long = 0,
    val meta: Token,
    val updated: Date,
    val amount: BigInteger,
) {

    /**
     * Leaves id and accountId at 0 and stamps the current time.
     */
    constructor(token: Token, amount: BigInteger) : this(
        0,
        0,
        token,
        Date(),
        amount
    )

    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as AccountToken
        if (accountId != other.accountId) return false
        if (meta != other.meta) return false
        return true
    }

    override
    fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + meta.hashCode()
        return result
    }

    companion object
}
