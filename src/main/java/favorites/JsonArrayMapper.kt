package favorites

import org.json.JSONArray

/** Collection helpers for org.json arrays (used as `with(JsonArrayMapper) { array.map { ... } }`). */
object JsonArrayMapper {
    inline fun <T> JSONArray.map(transform: (Any?) -> T): List<T> =
        (0 until length()).map { transform(opt(it)) }

    inline fun JSONArray.forEach(action: (Any?) -> Unit) {
        for (i in 0 until length()) action(opt(i))
    }
}
