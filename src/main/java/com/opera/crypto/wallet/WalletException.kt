/*
 * Open wallet error with a required message and an optional cause; its companion object is empty.
 */
package com.opera.crypto.wallet

open class WalletException(override val message: String, e: Exception? = null) : Exception(message, e) {
    companion object
}
