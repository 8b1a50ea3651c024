package app.rpc2

import android.util.Log

/** Debug log of the RPC traffic, tagged by the caller. */
internal object RpcLogger {
    inline fun v(tag: String, message: () -> String) {
        Log.v(tag, message())
    }

    inline fun w(tag: String, message: () -> String) {
        Log.w(tag, message())
    }
}

internal val logger = RpcLogger
