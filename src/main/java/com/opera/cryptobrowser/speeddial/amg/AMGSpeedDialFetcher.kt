/*
 * Fetches pushed speed dial favorites by POSTing a JSON description of the app and device to a
 * server and turning the reply into Favorite objects. RequestBodyCreator builds the body from app
 * preferences, telephony and display data, and from the stored checksum. fetch runs the call on
 * the network dispatcher and passes the response to readFavorites. readFavorites writes the
 * returned home country, latest operator and checksum back into the same attributes store, so each
 * request carries values from the previous reply.
 */
package com.opera.cryptobrowser.speeddial.amg

import android.content.Context
import androidx.core.net.toUri
import com.google.gson.JsonParseException
import android.telephony.TelephonyManager
import favorites.Favorite
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import android.util.TypedValue
import org.json.JSONArray
import org.json.JSONObject
import preferences.AppPreferences
import preferences.useNonNull
import preferences.useNotEmpty
import com.google.gson.Gson

class AMGSpeedDialFetcher constructor(
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
    private val amgPrefs: SpeedDialAttributesStore,
    private val networkDispatcher: CoroutineDispatcher,
    private val requestBodyCreator: RequestBodyCreator,
    // The speed dial server's address (a setting, so that tests can point it at a local server).
    private val serverUrl: String,
) {

    class RequestBodyCreator(
        private val context: Context,
        private val appPrefs: AppPreferences,
        private val amgPrefs: SpeedDialAttributesStore,
    ) {
        /**
         * Builds a JSON object with two sections: "attributes" describes the client, and
         * "channels" asks for speed dials along with the last known checksum.
         */
        suspend fun create(): String {
            val attributes = JSONObject().apply {
                put("product_id", "crypto_mobile")
                put("platform", "android")
                put("version_name", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
                val locale = context.resources.configuration.locales.get(0)
                put("language", locale.language)
                put("system_locale", locale)

                appPrefs.clientUuid.useNonNull { put("product_uid", it) }
                val limitAdTrackingEnabled = appPrefs.deviceLimitAdTrackingEnabled.get()
                // The flag is the inverse of limited ad tracking, so personalized content is
                // reported only when tracking is allowed.
                put("personalized_content", !limitAdTrackingEnabled)
                // The advertising id is only sent when ad tracking is not limited
                if (!limitAdTrackingEnabled) {
                    appPrefs.advertisingId.useNonNull { put("advertising_id", it) }
                }
                // The operator string is MCC digits followed by MNC digits. For "310260", mcc is
                // ["310"] and mnc is ["260"]. Strings of three characters or fewer are dropped, so
                // the MNC is never empty.
                val mobileCodes = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator?.takeIf { it.length > 3 }
                if (mobileCodes != null) {
                    put("mcc", JSONArray(listOf(mobileCodes.take(3))))
                    put("mnc", JSONArray(listOf(mobileCodes.drop(3))))
                }
                amgPrefs.homeCountry.useNotEmpty { put("home_country", it) }
                amgPrefs.latestOperator.useNotEmpty { put("latest_operator", it) }
            }

            val channels = JSONObject().apply {
                val speedDials = JSONObject().apply {
                    amgPrefs.checksum.useNotEmpty { put("checksum", it) }
                    // Converts 48 dp to whole pixels for the requested icon size. At a density of
                    // 2.0 this gives 96 for both width and height.
                    val size = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 48f,
                        context.resources.displayMetrics
                    ).toInt()
                    put("width", size)
                    put("height", size)
                }
                put("speed_dials", speedDials)
            }

            return JSONObject().apply {
                put("attributes", attributes)
                put("channels", channels)
            }.toString()
        }
    }

    @Throws(IOException::class)
    private suspend fun readFavorites(response: Response): List<Favorite>? {
        if (!response.isSuccessful) {
            throw IOException("Unexpected code $response")
        }
        val responseBody = response.body?.string() ?: throw IOException("Unexpected ${response.body}")
        val payload: Data? = gson.fromJson(responseBody, Data::class.java)
        // The attributes are saved before the channel checks, so they are stored even when this
        // method returns null.
        val homeCountry: String? = payload?.attributes?.let { gson.fromJson(it["home_country"], String::class.java) }
        val latestOperator: String? = payload?.attributes?.let { gson.fromJson(it["latest_operator"], String::class.java) }
        amgPrefs.saveAttributes(homeCountry, latestOperator)
        val speedDialChannel: SpeedDialChannel? = payload?.channels?.let { gson.fromJson(it["speed_dials"], SpeedDialChannel::class.java) }
        // A missing channel or a missing entry list yields null and leaves the stored checksum
        // unchanged.
        if (payload?.channels == null || speedDialChannel == null) return null
        speedDialChannel.entries ?: return null
        amgPrefs.checksum.set(speedDialChannel.checksum)

        // Positions follow the server's order, starting at 0.
        return speedDialChannel.entries.mapIndexed { index, entry ->
            Favorite(
                url = entry.openUrl.toUri(),
                title = entry.title,
                iconUrl = entry.iconUrl?.toUri(),
                trackingUrls = entry.trackUrls?.mapNotNull { it.toUri() },
                position = index,
                origin = Favorite.Origin.PUSHED,
            ).withNormalizedUrls()
        }
    }

    /**
     * Returns the favorites, or null when the request, the HTTP status or the JSON parsing fails.
     * The request body is also built on the network dispatcher.
     */
    suspend fun fetch() = withContext(networkDispatcher) {
        val requestBodyJson = requestBodyCreator.create()
        val requestBody = requestBodyJson.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(serverUrl.toHttpUrl()).post(requestBody).build()

        try {
            // use closes the response after the body has been read, including when readFavorites
            // throws.
            okHttpClient.newCall(request).execute().use { readFavorites(it) }
        } catch (e: IOException) {
            null
        } catch (e: JsonParseException) {
            null
        }
    }

}
