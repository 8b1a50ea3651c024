package log

import app.log.Log

/**
 * Tagged logging by the short names some callers use (`Logger.tag(TAG).d("...")`), written through [app.log.Log].
 */
object Logger {

    fun tag(tag: String): Tagged = Tagged(Log.forTag(tag))

    class Tagged(private val log: Log.TaggedLog) {

        fun d(message: String) {
            log.debug(message)
        }
    }
}
