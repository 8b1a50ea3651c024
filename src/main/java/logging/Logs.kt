package logging

import android.util.Log

/** Tagged logging over android.util.Log: `Logs.d(tag).e(e, message)`. */
object Logs {
    fun d(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        fun e(e: Throwable, message: String) {
            Log.e(tag, message, e)
        }
    }
}
