package app.browser

import java.util.Locale

object HostUtils {
    /** The host in lower case without a leading "www.", so that "www.example.com" and "example.com" compare equal. */
    fun normalizeHost(host: String): String = host.lowercase(Locale.ROOT).removePrefix("www.")
}
