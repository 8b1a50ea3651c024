package app.wallet2

/**
 * Assertions of the wallet code that only run when [isEnabled] (debug runs).
 */
object DebugAssert {
    @JvmStatic
    @Volatile
    var isEnabled: Boolean = false

    @JvmStatic
    fun assertTrue(condition: Boolean) {
        if (!condition) throw AssertionError("Assertion failed")
    }
}
