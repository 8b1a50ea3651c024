package app.browser

import android.util.Base64
import java.net.URLDecoder

/**
 * A parsed `data:` URL (RFC 2397): `data:[<mediatype>][;base64],<data>`. Downloads save its payload as a file.
 */
class DataUri private constructor(
    /** The stated media type without parameters, or null when none is given. */
    val mimeType: String?,
    /** Whether the payload is base64-encoded (";base64" before the comma). */
    val isBase64Encoded: Boolean,
    private val data: String,
) {
    companion object {
        /** Parses [url] as a data: URL; null when it isn't one. */
        fun parse(url: String): DataUri? {
            if (!url.regionMatches(0, "data:", 0, 5, ignoreCase = true)) return null
            val comma = url.indexOf(',')
            if (comma < 0) return null
            val params = url.substring(5, comma).split(';')
            val isBase64 = params.size > 1 && params.last().trim().equals("base64", ignoreCase = true)
            val mimeType = params.first().trim().lowercase().takeIf { it.isNotEmpty() && it.contains('/') }
            return DataUri(mimeType, isBase64, url.substring(comma + 1))
        }
    }

    /** The payload as it stands in the URL (still base64- or percent-encoded). */
    fun rawData(): String = data

    /** The size in bytes of the decoded payload. */
    val decodedSize: Long by lazy {
        try {
            if (isBase64Encoded) Base64.decode(data, Base64.DEFAULT).size.toLong()
            else URLDecoder.decode(data, "ASCII").length.toLong()
        } catch (e: IllegalArgumentException) {
            -1L
        }
    }
}
