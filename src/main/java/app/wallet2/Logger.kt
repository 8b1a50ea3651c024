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

    /** Logs [condition] when it does not hold (a debug assertion that does not stop the caller). */
    @JvmStatic
    fun assertion(condition: Boolean) {
        if (!condition) log("Assertion failed")
    }

    @JvmStatic
    fun debug(message: String) {
        android.util.Log.d(TAG, message)
    }

    @JvmStatic
    fun error(e: Throwable) {
        android.util.Log.e(TAG, e.message, e)
    }
}
