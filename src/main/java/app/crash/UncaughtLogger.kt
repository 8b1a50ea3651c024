package app.crash

import logging.Logger

internal class UncaughtLogger : Thread.UncaughtExceptionHandler {
    companion object {
        fun install() {
            // The handler is constructed before it is set, so defaultHandler captures the
            // previously installed handler, not itself.
            Thread.setDefaultUncaughtExceptionHandler(UncaughtLogger())
        }
    }

    // The handler that was installed before this one; exceptions are passed on to it after logging.
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        Logger.error(e, "Got uncaught exception")
        defaultHandler?.uncaughtException(t, e)
    }
}
