package app.dapps

import android.net.Uri
import favorites.Favorite
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the speed dial entries bundled with the app (assets `speeddial/entries*.json`): a JSON array of objects with
 * "title", "url" (or "open_url" as the speed dial server sends it), and optional "icon_url" and "tracking_urls".
 */
object DappListParser {

    /** The entries as favorites in their listed order; an entry without a URL is skipped. */
    fun parseDappList(array: JSONArray): List<Favorite> {
        val favorites = mutableListOf<Favorite>()
        for (i in 0 until array.length()) {
            val entry = array.optJSONObject(i) ?: continue
            val url = entry.text("url") ?: entry.text("open_url") ?: continue
            favorites.add(
                Favorite(
                    url = Uri.parse(url),
                    title = entry.text("title"),
                    iconUrl = entry.text("icon_url")?.let { Uri.parse(it) },
                    trackingUrls = entry.optJSONArray("tracking_urls")?.let { urls ->
                        (0 until urls.length()).mapNotNull { urls.optString(it).ifBlank { null }?.let(Uri::parse) }
                    },
                    position = favorites.size,
                    origin = Favorite.Origin.BUNDLED,
                ).withNormalizedUrls()
            )
        }
        return favorites
    }

    private fun JSONObject.text(name: String): String? =
        if (isNull(name)) null else optString(name).ifBlank { null }
}
