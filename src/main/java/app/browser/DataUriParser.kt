package app.browser

import android.net.Uri

/** URL helpers: parsing page and request URLs and comparing their hosts. */
object DataUriParser {
    /** Parses a full URL. */
    fun parse(url: String): Uri = Uri.parse(url)

    /** Parses a URL that may come without its scheme (as [toUrlString] gives it); such a URL is read as http. */
    fun parseUrl(url: String): Uri =
        if (url.contains("://") || url.startsWith("data:")) Uri.parse(url) else Uri.parse("http://$url")

    /**
     * The form of a request URL that the content filter matches rules against: the URL without its scheme
     * ("ads.example.com/banner.js?x=1"), so that a `||host` rule is anchored at the start of the host.
     */
    fun toUrlString(uri: Uri): String {
        val url = uri.toString()
        val schemeEnd = url.indexOf("://")
        return if (schemeEnd >= 0) url.substring(schemeEnd + 3) else url
    }

    /** Whether [host] is [domain] or one of its subdomains (case-insensitive). */
    fun isSameOrSubdomain(host: String, domain: String): Boolean {
        if (domain.isEmpty()) return false
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    /** Whether [host] belongs to [domain]: is it or one of its subdomains. */
    fun matchesDomain(host: String, domain: String): Boolean = isSameOrSubdomain(host, domain)

    /**
     * The form of a URL that is stored and compared (history, favorites, SSL exceptions): the same URL with
     * its scheme and host in lower case.
     */
    fun normalize(uri: Uri): Uri {
        val scheme = uri.scheme ?: return uri
        val builder = uri.buildUpon().scheme(scheme.lowercase())
        val host = uri.host
        if (!uri.isOpaque && host != null && host != host.lowercase()) {
            val userInfo = uri.encodedUserInfo?.let { "$it@" } ?: ""
            val port = if (uri.port != -1) ":${uri.port}" else ""
            builder.encodedAuthority(userInfo + host.lowercase() + port)
        }
        return builder.build()
    }
}
