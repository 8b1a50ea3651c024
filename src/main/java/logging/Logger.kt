package logging

import app.log.Log

/** Error logging by the short name some callers use (`Logger.error(e, "...")`), written through [app.log.Log]. */
object Logger {
    private val log = Log.forTag("CryptoBrowser")

    fun error(e: Throwable, message: String) {
        log.error(e, message)
    }
}
