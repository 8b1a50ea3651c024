/*
 * Escapes text one character at a time so that it can sit inside a quoted JavaScript string
 * literal, turning backslashes, quotes, line breaks and other control characters into escape
 * sequences.
 */
package app.util

/** Escapes a string for use inside a single- or double-quoted JavaScript string literal. */
object JsEscaper {
    @JvmStatic
    fun escape(value: String): String = buildString(value.length + 16) {
        for (c in value) {
            when (c) {
                '\\' -> append("\\\\")
                '\'' -> append("\\'")
                '"' -> append("\\\"")
                '\n' -> append("\\n")
                '\r' -> append("\\r")
                '\t' -> append("\\t")
                '\u2028' -> append("\\u2028")
                '\u2029' -> append("\\u2029")
                '<' -> append("\\u003C")
                else -> if (c < ' ') append(String.format("\\u%04x", c.code)) else append(c)
            }
        }
    }
}
