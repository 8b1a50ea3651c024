/*
 * IOException subtype for HTTP failures, with message and cause defaulting to null.
 */
package com.opera.crypto.wallet.chain.scanner

import java.io.IOException

class HttpException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
