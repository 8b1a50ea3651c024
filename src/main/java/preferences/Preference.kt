/*
 * Extensions that read a preference and call the function only for non-null values, or only for
 * non-empty strings.
 */
package preferences

suspend fun <T : Any> Preference2<T?>.useNonNull(function: (T) -> Unit) {
    function(get() ?: return)
}

suspend fun Preference2<String?>.useNotEmpty(function: (String) -> Unit) {
    val value = get() ?: return
    if (value.isEmpty()) return
    function(value)
}
