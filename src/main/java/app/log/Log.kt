/*
 * Wraps android.util.Log so that callers give their tag once. debug goes to Log.d, and error goes
 * to Log.e with the stack trace.
 */
package app.log

/**
 * Tagged logging to the Android log: `Log.forTag(TAG).debug("...")`.
 */
object Log {

    fun forTag(tag: String): TaggedLog = TaggedLog(tag)

    class TaggedLog(private val tag: String) {

        fun debug(message: String) {
            android.util.Log.d(tag, message)
        }

        fun error(e: Throwable, message: String) {
            android.util.Log.e(tag, message, e)
        }
    }
}
