package app.browser

import android.net.Uri

/** URL helpers. */
object UrlUtils {
    /** The URI of url; a url without a scheme is taken as http. */
    @JvmStatic
    fun parseUri(url: String): Uri {
        val uri = Uri.parse(url)
        return if (uri.scheme == null) Uri.parse("http://$url") else uri
    }
}
