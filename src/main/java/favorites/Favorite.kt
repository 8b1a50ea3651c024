/*
 * Holds one saved link as an immutable record that carries its placement (parent, position), usage
 * (open count) and where it came from (Origin). `merge` and `mergeSameUrl` take content from
 * another record but keep this record's identity and placement. `withNormalizedUrls` turns a blank
 * title into null and runs every URL through `DataUriParser`. `FavoriteJson` stores the
 * tracking-URL list as a JSON string and `Origin` as its ordinal index. `INVALID` (id -1) is the
 * shared placeholder that the DAO's `insertRoot` stores.
 */
package favorites

import android.net.Uri
import androidx.core.net.toUri
import app.wallet2.Logger
import org.json.JSONArray
import org.json.JSONException
import app.browser.DataUriParser
import app.browser.SingletonHolder

data class Favorite(
    val id: Long = 0,
    val parentId: Long? = null,
    val url: Uri?,
    val title: String? = null,
    val iconUrl: Uri? = null,
    val trackingUrls: List<Uri>? = null,
    val openCount: Int = 0,
    val position: Int = 0,
    val origin: Origin = Origin.USER,
) {
    enum class Origin {
        PREDEFINED,
        BUNDLED,
        PUSHED,
        USER,
        ;

        /**
         * True only for BUNDLED and PUSHED, false for PREDEFINED and USER.
         */
        val isBundledOrPushed: Boolean get() = this == BUNDLED || this == PUSHED
    }

    /**
     * Computed when the object is built, and recomputed on each `copy`; null when `url` is null.
     */
    val host = url?.host

    fun merge(other: Favorite) = copy(
        url = other.url,
        title = other.title,
        iconUrl = other.iconUrl,
        trackingUrls = other.trackingUrls,
        origin = other.origin,
        // Do not update: id, parentId, openCount, position
    )

    /**
     * Returns null when the two URIs are not equal, so records with different URLs are never
     * merged.
     */
    fun mergeSameUrl(other: Favorite): Favorite? = if (url != other.url) null else merge(other)

    fun withNormalizedUrls() =
        copy(
            title = if (title.isNullOrBlank()) null else title,
            url = url?.let { DataUriParser.normalize(url) },
            iconUrl = iconUrl?.let { DataUriParser.normalize(it) },
            trackingUrls = trackingUrls?.map { DataUriParser.normalize(it) },
        )

    companion object FACTORY {
        val INVALID: Favorite = create(-1L)

        // The root that the speed dials are stored under.
        val invalid: Favorite get() = INVALID

        fun create(id: Long) = Favorite(id = id, url = null, origin = Origin.PREDEFINED)
    }

    object FavoriteJson {
        fun serializeUrls(urls: List<Uri>?): String? =
            if (urls.isNullOrEmpty()) null else JSONArray(urls.map { it.toString() }).toString()

        fun parseUrls(s: String?): List<Uri?>? {
            if (s == null) return null
            return try {
                with(JsonArrayMapper) {
                    // Array elements that are not strings give null instead of a Uri.
                    JSONArray(s).map { if (it is String) it.toUri() else null }
                }.toList()
            } catch (e: JSONException) {
                if (Logger.isEnabled()) {
                    Logger.log(e)
                }
                null
            }
        }

        /**
         * Throws for an index outside the Origin constants; stored indexes follow declaration
         * order, so reordering the constants changes what saved values mean.
         */
        fun fromIndex(index: Int) = Origin.values()[index]

        fun toIndex(origin: Origin) = origin.ordinal
    }
}
