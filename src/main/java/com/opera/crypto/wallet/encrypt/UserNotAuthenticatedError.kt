package com.opera.crypto.wallet.encrypt

/** A key of the keystore could not be used because the user has not authenticated recently enough. */
class UserNotAuthenticatedError(message: String, cause: Exception? = null) : EncryptionError(message, cause)
