package app.wallet2

/**
 * Debug logging and reporting of unexpected conditions of the wallet code. Callers check [isEnabled] before they log.
 */
object Logger {
    private const val TAG = "Wallet"

    @Volatile
    private var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** Reports an unexpected exception. */
    @JvmStatic
    fun report(e: Throwable) {
        android.util.Log.e(TAG, "Unexpected exception", e)
    }

    /** Logs an unexpected condition, with the caller's stack. */
    @JvmStatic
    fun log(message: Any? = null) {
        android.util.Log.w(TAG, message?.toString() ?: "Unexpected condition", Throwable())
    }
}
