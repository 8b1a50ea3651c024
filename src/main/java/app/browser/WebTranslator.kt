package app.browser

import android.net.Uri

/** Pages shown through the web translator (translate.google.com, *.translate.goog) and their original URLs. */
object WebTranslator {

    /**
     * The URL of the page as the user sees it: for a page shown through the translator, the URL of the original
     * page; any other URL as it is.
     */
    fun normalizeUri(url: String): Uri {
        val uri = Uri.parse(url)
        val host = uri.host ?: return uri
        if (host == "translate.google.com" && uri.path?.startsWith("/translate") == true) {
            uri.getQueryParameter("u")?.takeIf { it.isNotEmpty() }?.let { return Uri.parse(it) }
        }
        if (host.endsWith(".translate.goog")) {
            // "www-example-com.translate.goog": dashes stand for dots, and "--" for a dash.
            val original = host.removeSuffix(".translate.goog").replace("--", "\u0000").replace('-', '.').replace('\u0000', '-')
            val query = uri.queryParameterNames.filterNot { it.startsWith("_x_tr_") }
            val builder = uri.buildUpon().scheme("https").authority(original).clearQuery()
            for (name in query) {
                for (value in uri.getQueryParameters(name)) builder.appendQueryParameter(name, value)
            }
            return builder.build()
        }
        return uri
    }
}
