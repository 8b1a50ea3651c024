/*
 * Loads the bundled speed dial entries from a JSON asset, preferring a country-specific file and
 * falling back to a generic one. Read or parse failures are logged and turned into null, so the
 * next candidate file is tried.
 */
package app.dapps

import android.content.res.AssetManager
import android.util.Log
import favorites.Favorite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

class BundledSpeedDialLoader(private val assets: AssetManager) {
    private fun logError(e: Exception) =
        Log.e("SpeedDial/Bundled", "Couldn't parse the bundled speed dial entries", e)

    private suspend fun loadFromAssets(name: String) =
        try {
            // Reading and parsing run on the IO dispatcher. Only IOException and JSONException are
            // caught, so any other exception from the parser reaches the caller.
            withContext(Dispatchers.IO) {
                val contents = InputStreamReader(assets.open(name)).use { it.readText() }
                contents.run(::JSONArray).run(DappListParser::parseDappList)
            }
        } catch (e: IOException) {
            logError(e)
            null
        } catch (e: JSONException) {
            logError(e)
            null
        }

    suspend fun load(locale: Locale): List<Favorite>? {
        val country = locale.country.lowercase(Locale.ENGLISH)
        // For country "DE" this tries speeddial/entries_de.json and then speeddial/entries.json.
        // An empty country tries entries_.json first.
        val suffixes = arrayOf("_${country}", "")
        val fileNames = suffixes.asSequence().map{ "speeddial/entries$it.json" }
        for (name in fileNames) {
            // The first file that parses is returned; null comes back only when both candidates
            // fail.
            loadFromAssets(name)?.let { return it }
        }
        return null
    }
}
