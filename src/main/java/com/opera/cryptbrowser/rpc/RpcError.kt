/*
 * Holds a JSON-RPC error code and message; the nested enum builds errors from the standard codes,
 * and toException wraps an error for throwing.
 */
package com.opera.cryptbrowser.rpc

import androidx.annotation.Keep
import java.util.Locale

@Keep
data class RpcError(private val code: Int, private val message: String) {
    fun toException(): Exception = RpcException(this)

    override fun toString(): String {
        return "RpcError(code=$code, message='$message')"
    }

    enum class ErrorCode (val code: Int) {
        METHOD_NOT_FOUND(-32601),
        PARSE_ERROR(-32700),
        INVALID_REQUEST(-32600),
        INVALID_PARAMS(-32602),
        INTERNAL_ERROR(-32603);

        fun toError(message: String? = null): RpcError {
            // Without a message, the enum name is used, so METHOD_NOT_FOUND gives "method not
            // found"; Locale.ROOT keeps the lowercasing the same on every device locale.
            return RpcError(code, message ?: toString().toLowerCase(Locale.ROOT).replace("_", " "))
        }
    }
}
