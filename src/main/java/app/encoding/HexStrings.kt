package app.encoding

/**
 * Encodes bytes to an uppercase hex string (Kotlin form of ByteArrayHexKt.toHexString / HexEncoder.encode).
 */
fun ByteArray.toHexString(): String {
    val digits = "0123456789ABCDEF"
    val out = StringBuilder(size * 2)
    for (b in this) {
        val v = b.toInt() and 0xff
        out.append(digits[v ushr 4]).append(digits[v and 0xf])
    }
    return out.toString()
}
