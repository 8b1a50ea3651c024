/*
 * Open WalletException subtype for encryption failures, with an optional cause.
 */
package com.opera.crypto.wallet.encrypt

import com.opera.crypto.wallet.WalletException

open class EncryptionError(message: String, cause: Exception? = null) : WalletException(message, cause)
