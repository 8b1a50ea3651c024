/*
 * Holds one cookie's attributes and renders them as a Set-Cookie style string. Equality and
 * hashing ignore sub-second differences in expiry, and a per-thread formatter writes the Expires
 * attribute.
 */
package app.pageview

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Cookie(
    val name: String,
    val value: String,
    val domain: String,
    val path: String,
    val isSecure: Boolean,
    /** Expiry in milliseconds. */
    val expiresMillis: Long,
    val isHttpOnly: Boolean
) {
    /**
     * Expiry is compared in whole seconds, so 1500 ms and 1999 ms match (both give 1), while 999
     * ms and 1000 ms do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || Cookie::class.java != other.javaClass) {
            return false
        }
        val o = other as Cookie?
        if (!fieldsEqual(name, o!!.name) ||
            !fieldsEqual(value, o.value) ||
            !fieldsEqual(domain, o.domain) ||
            !fieldsEqual(path, o.path) ||
            isSecure != o.isSecure ||
            expiresMillis / 1000 != o.expiresMillis / 1000 ||
            isHttpOnly != o.isHttpOnly
        ) {
            return false
        }
        return true
    }

    /**
     * Expiry is truncated to seconds as in equals, so cookies that compare equal also hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + domain.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + if (isSecure) 1 else 0
        result = 31 * result + (expiresMillis / 1000).toInt()
        result = 31 * result + if (isHttpOnly) 1 else 0
        return result
    }

    /**
     * True when both values are null or both are equal by equals.
     */
    private fun fieldsEqual(a: Any?, b: Any?): Boolean {
        return a === b || a != null && a == b
    }

    override fun toString() = StringBuilder().apply {
        append(name)
        append('=')
        append(value)

        // Domain is written only for dot-prefixed domains. Expires is written only when
        // expiresMillis is zero or more, so the -1 that CookieStore gives session cookies leaves
        // it out.
        if (domain.startsWith(".")) {
            append(";Domain=")
            append(domain)
        }

        append(";Path=")
        append(path)

        if (expiresMillis >= 0) {
            append(";Expires=")
            append(format2(expiresMillis))
        }

        if (isSecure) {
            append(";Secure")
        }

        if (isHttpOnly) {
            append(";HttpOnly")
        }

        append("")
    }.toString()

    companion object {
        // SimpleDateFormat is not thread-safe, so each thread gets its own instance, set to UTC
        // with US day and month names.
        private val dateFormat = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US)
                format.timeZone = TimeZone.getTimeZone("UTC")
                return format
            }
        }

        /** Formats as RFC 1123. */
        fun format2(timestampMillis: Long): String {
            // The pattern has no zone field, so a literal GMT suffix follows the UTC time.
            return dateFormat.get()!!.format(Date(timestampMillis)) + " GMT"
        }
    }
}
