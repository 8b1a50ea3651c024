package dapps

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/** A category of the dapp catalogue (its [name] is what the server calls it and the tab shows). */
open class Category(val name: String) {
    /** The name under which the catalogue files the category's dapps. */
    val category: String get() = name

    override fun equals(other: Any?): Boolean = other is Category && other.javaClass == javaClass && other.name == name
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = name
}

/** Stands for "no categories": the explore screen then shows its empty view. */
class EmptyCategory : Category("")

/** One dapp of the catalogue. */
data class DappInfo(
    val dappId: String,
    val title: String,
    val url: String,
    val iconUrl: String?,
    val userCount24h: Int?,
    val transaction24h: Int?,
    val categories: List<String>,
)

/**
 * The dapp catalogue of the explore screen, loaded from the dapps server. The server's address is a setting: the
 * system property [SERVER_PROPERTY]; without it the catalogue stays empty (nothing is fetched). The server answers
 * `GET <server>` with `{"categories": [{"name": "defi", "dapps": [{"dapp_id", "title", "url", "icon_url",
 * "user_count_24h", "transaction_24h", "categories": [...]}, ...]}, ...]}`.
 */
class DappRepository(
    private val serverUrl: String? = System.getProperty(SERVER_PROPERTY),
    private val client: OkHttpClient = defaultClient,
) {
    private val dappsByCategory = LinkedHashMap<String, List<DappInfo>>()

    /** The categories of the last load, in the server's order. */
    var categories: List<Category> = emptyList()
        private set

    /** Fetches the catalogue; on failure the previous catalogue (at first, none) stays. */
    suspend fun load() {
        val server = serverUrl?.takeIf { it.isNotBlank() } ?: return
        val body = withContext(Dispatchers.IO) {
            try {
                client.newCall(Request.Builder().url(server).build()).execute().use { response ->
                    if (response.isSuccessful) response.body?.string() else null
                }
            } catch (e: Exception) {
                null
            }
        } ?: return
        val parsed = try {
            parse(JSONObject(body))
        } catch (e: Exception) {
            return
        }
        dappsByCategory.clear()
        dappsByCategory.putAll(parsed)
        categories = parsed.keys.map { Category(it) }
    }

    /** The dapps of one category, or null if the catalogue has no such category. */
    fun getDapps(category: String): List<DappInfo>? = dappsByCategory[category]

    /** The dapps whose title or address contains [query] (case-insensitive), each once. */
    fun search(query: String): List<DappInfo>? {
        val text = query.trim()
        if (text.isEmpty()) return emptyList()
        return dappsByCategory.values.flatten()
            .filter { it.title.contains(text, ignoreCase = true) || it.url.contains(text, ignoreCase = true) }
            .distinctBy { it.dappId }
    }

    private fun parse(json: JSONObject): Map<String, List<DappInfo>> {
        val result = LinkedHashMap<String, List<DappInfo>>()
        val categories = json.optJSONArray("categories") ?: JSONArray()
        for (i in 0 until categories.length()) {
            val category = categories.optJSONObject(i) ?: continue
            val name = category.optString("name").ifBlank { null } ?: continue
            val dapps = category.optJSONArray("dapps") ?: JSONArray()
            result[name] = (0 until dapps.length()).mapNotNull { index -> dapps.optJSONObject(index)?.toDapp(name) }
        }
        return result
    }

    private fun JSONObject.toDapp(category: String): DappInfo? {
        val url = text("url")?.takeIf { Uri.parse(it).host != null } ?: return null
        val names = optJSONArray("categories")
        return DappInfo(
            dappId = text("dapp_id") ?: url,
            title = text("title") ?: url,
            url = url,
            iconUrl = text("icon_url"),
            userCount24h = if (has("user_count_24h")) optInt("user_count_24h") else null,
            transaction24h = if (has("transaction_24h")) optInt("transaction_24h") else null,
            categories = names?.let { array -> (0 until array.length()).map { array.optString(it) } } ?: listOf(category),
        )
    }

    private fun JSONObject.text(name: String): String? = if (isNull(name)) null else optString(name).ifBlank { null }

    companion object {
        /** The system property that holds the dapps server's address. */
        const val SERVER_PROPERTY = "cryptobrowser.dappsServer"

        private val defaultClient by lazy { OkHttpClient() }
    }
}
