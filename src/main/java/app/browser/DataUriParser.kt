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
        // An empty domain matches nothing. The leading dot keeps "badexample.com" from counting as
        // a subdomain of "example.com".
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

    /** Whether the text is a URL that a page can be loaded from (http, https, file, data, about, ...). */
    fun isValidUrl(url: String): Boolean = android.webkit.URLUtil.isValidUrl(url)

    // ---- HTTPS upgrade (HttpsUpgrader, LoadModel) ----

    /** Whether the URL is plain http to a named host, which the HTTPS-only mode tries to load over https. */
    fun isUpgradable(uri: Uri): Boolean = uri.scheme.equals("http", ignoreCase = true) && !uri.host.isNullOrEmpty()

    fun isHttpUri(uri: Uri): Boolean = uri.scheme.equals("http", ignoreCase = true)

    /** The https form of an upgradable http URL (same host, path and query; the default port), else null. */
    fun upgradeUri(uri: Uri): Uri? {
        if (!isUpgradable(uri)) return null
        val builder = uri.buildUpon().scheme("https")
        if (uri.port == 80) {
            val userInfo = uri.encodedUserInfo?.let { "$it@" } ?: ""
            builder.encodedAuthority(userInfo + uri.host)
        }
        return builder.build()
    }

    /** The key that upgrade results are cached under: the lower-case host, or null for URLs without one. */
    fun hostKey(uri: Uri): String? = uri.host?.takeIf { it.isNotEmpty() }?.lowercase()

    /**
     * URLs that are never upgraded to https: local hosts (localhost, *.local, *.localhost), bare names without a
     * dot (intranet) and IP addresses, whose servers seldom have a certificate.
     */
    fun isExempt(url: String): Boolean {
        val host = hostKey(Uri.parse(url)) ?: return true
        // '[' and ':' catch IPv6 literals.
        return host == "localhost" || host.endsWith(".localhost") || host.endsWith(".local") || !host.contains('.') ||
            IPV4.matches(host) || host.startsWith("[") || host.contains(':')
    }

    /** Whether both URLs have the same scheme, host and port. */
    fun isSameOrigin(first: String, second: String): Boolean {
        if (first.isBlank() || second.isBlank()) return false
        val a = Uri.parse(first)
        val b = Uri.parse(second)
        // Without a host (data:, about:) there is no origin: such URLs match nothing, themselves
        // included.
        val hostA = hostKey(a) ?: return false
        return a.scheme.equals(b.scheme, ignoreCase = true) && hostA == hostKey(b) && effectivePort(a) == effectivePort(b)
    }

    private fun effectivePort(uri: Uri): Int = when {
        uri.port != -1 -> uri.port
        uri.scheme.equals("https", ignoreCase = true) -> 443
        uri.scheme.equals("http", ignoreCase = true) -> 80
        else -> -1
    }

    // ---- names that the WebView's own DNS cannot resolve (PageViewRequestInterceptor, LoadModel) ----

    /** Whether the URL's host is an ENS name (".eth"), which the app resolves through the Ethereum name service. */
    fun isEnsName(uri: Uri): Boolean = uri.host?.lowercase()?.let { it.endsWith(".eth") || it == "eth" } == true

    /** Whether a host is a Handshake name that the app resolves: DnsModule sets it to its HandshakeDnsResolver's shouldResolve. */
    var isHandshakeName: (String) -> Boolean = { false }

    /** Whether the URL's host is a name of the app's other resolvers: Unstoppable Domains (".crypto", ".nft", ...) or Handshake. */
    fun isOtherResolversName(uri: Uri): Boolean {
        val host = uri.host?.lowercase() ?: return false
        // Only the last label counts: "pay.shop.crypto" gives "crypto". A host without a dot is
        // taken whole.
        return host.substringAfterLast('.') in UD_TLDS || isHandshakeName(host)
    }

    /** Whether [url] is the endpoint [endpoint] (same scheme, host, port and path; any query). */
    fun matchesUrl(url: String, endpoint: String): Boolean {
        val a = Uri.parse(url)
        val b = Uri.parse(endpoint)
        // Trailing slashes are ignored: "/api/" equals "/api", and "/" equals an empty path.
        return isSameOrigin(url, endpoint) && a.path.orEmpty().trimEnd('/') == b.path.orEmpty().trimEnd('/')
    }

    /**
     * Used with matches(), so the whole host must fit; the numbers are not range-checked.
     */
    private val IPV4 = Regex("""\d{1,3}(\.\d{1,3}){3}""")

    private val UD_TLDS = setOf("888", "bitcoin", "blockchain", "coin", "crypto", "dao", "nft", "wallet", "x", "zil")
}
