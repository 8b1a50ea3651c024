package app.history

/**
 * Filter which accepts every string.
 */
internal object AcceptAllFilter : (String) -> Boolean {

    override fun invoke(it: String): Boolean {
        // Always true, so no string, including an empty one, is rejected.
        return true
    }
}
