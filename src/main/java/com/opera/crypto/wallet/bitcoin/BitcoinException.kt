/*
 * Carries a typed Bitcoin wallet error: an integer code is mapped to an ErrorCode by linear
 * search, and any code not in the table becomes UNKNOWN instead of failing.
 */
package com.opera.crypto.wallet.bitcoin

class BitcoinException(val code: ErrorCode, message: String?, cause: Throwable?) :
        Exception(message, cause) {
    constructor(errorCode: Int, message: String?) : this(ErrorCode.fromCode(errorCode), message, null)

    enum class ErrorCode(val code: Int, private val description: String) {
        INSUFFICIENT_FUNDS(3000, "Insufficient funds"),
        NO_SUCH_WALLET(3001, "No such wallet"),
        ALREADY_EXISTS(3002, "Already exists"),
        FAILED_TO_CREATE_TX(3003, "Failed to create transaction"),
        AMOUNT_TOO_SMALL(3004, "Amount too small"),

        UNEXPECTED_OUTPUT_SET(3500, "Transaction from server didn't match claimed outputs"),
        UNEXPECTED_FEE(3501, "Transaction from server didn't match requested fee"),

        UNKNOWN(-1, "Unknown error");

        companion object {
            /**
             * For example, fromCode(3501) gives UNEXPECTED_FEE, while fromCode(42) gives UNKNOWN.
             */
            fun fromCode(code: Int) = values().find { it.code == code } ?: UNKNOWN
        }
    }
}
