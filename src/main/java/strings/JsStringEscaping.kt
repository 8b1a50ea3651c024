package strings

/**
 * The text escaped for use inside a single-quoted JavaScript string literal (backslashes, quotes, line breaks and
 * the characters that could end a script element).
 */
fun String.encode(): String {
    val out = StringBuilder(length + 16)
    for (c in this) {
        when (c) {
            '\\' -> out.append("\\\\")
            '\'' -> out.append("\\'")
            '"' -> out.append("\\\"")
            '\n' -> out.append("\\n")
            '\r' -> out.append("\\r")
            '\t' -> out.append("\\t")
            '<' -> out.append("\\u003C")
            '>' -> out.append("\\u003E")
            '\u2028' -> out.append("\\u2028")
            '\u2029' -> out.append("\\u2029")
            else -> out.append(c)
        }
    }
    return out.toString()
}
