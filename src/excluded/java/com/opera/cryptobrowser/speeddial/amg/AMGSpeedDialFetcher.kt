package com.opera.cryptobrowser.speeddial.amg

import android.content.Context
import app.browser.AppVersionProvider
import app.browser.UriParser
import com.google.gson.JsonParseException
import telephony.SimInfo
import favorites.Favorite
import fn.a0_2
import fn.b0_2
import fn.u_2
import fn.w_2
import fn.x_2
import fn.z_2
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ui.DpConverter
import org.json.JSONArray
import org.json.JSONObject
import preferences.AppPreferences
import preferences.useNonNull
import preferences.useNotEmpty
import se.e_2
import xr.a_2

class AMGSpeedDialFetcher constructor(
    private val gson: e_2,
    private val okHttpClient: x_2,
    private val amgPrefs: SpeedDialAttributesStore,
    private val networkDispatcher: CoroutineDispatcher,
    private val requestBodyCreator: RequestBodyCreator,
) {

    class RequestBodyCreator(
        private val context: Context,
        private val appPrefs: AppPreferences,
        private val amgPrefs: SpeedDialAttributesStore,
    ) {
        suspend fun create(): String {
            val attributes = JSONObject().apply {
                put("product_id", "crypto_mobile")
                put("platform", "android")
                put("version_name", AppVersionProvider.versionName(context))
                val locale = context.resources.configuration.locales.get(0)
                put("language", locale.language)
                put("system_locale", locale)

                appPrefs.clientUuid.useNonNull { put("product_uid", it) }
                val limitAdTrackingEnabled = appPrefs.deviceLimitAdTrackingEnabled.get()
                put("personalized_content", !limitAdTrackingEnabled)
                // The advertising id is only sent when ad tracking is not limited
                if (!limitAdTrackingEnabled) {
                    appPrefs.advertisingId.useNonNull { put("advertising_id", it) }
                }
                val mobileCodes = SimInfo.mobileCodes(context)
                if (mobileCodes != null) {
                    put("mcc", JSONArray(mobileCodes.mcc().toList()))
                    put("mnc", JSONArray(mobileCodes.mnc().toList()))
                }
                amgPrefs.homeCountry.useNotEmpty { put("home_country", it) }
                amgPrefs.latestOperator.useNotEmpty { put("latest_operator", it) }
            }

            val channels = JSONObject().apply {
                val speedDials = JSONObject().apply {
                    amgPrefs.checksum.useNotEmpty { put("checksum", it) }
                    val size = DpConverter.dpToPx(
                        48f,
                        context.resources
                    )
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
    private suspend fun readFavorites(response: b0_2): List<Favorite>? {
        if (!response.isSuccessful) {
            throw IOException("Unexpected code $response")
        }
        val responseBody = response.f()?.y() ?: throw IOException("Unexpected ${response.f()}")
        val payload: Data? = gson.i(responseBody, Data::class.java)
        val homeCountry: String? = payload?.attributes?.let { gson.k(it["home_country"], String::class.java) }
        val latestOperator: String? = payload?.attributes?.let { gson.k(it["latest_operator"], String::class.java) }
        amgPrefs.saveAttributes(homeCountry, latestOperator)
        val speedDialChannel: SpeedDialChannel? = payload?.channels?.let { gson.k(it["speed_dials"], SpeedDialChannel::class.java) }
        if (payload?.channels == null || speedDialChannel == null) return null
        speedDialChannel.entries ?: return null
        amgPrefs.checksum.set(speedDialChannel.checksum)

        return speedDialChannel.entries.mapIndexed { index, entry ->
            Favorite(
                url = UriParser.parse(entry.openUrl),
                title = entry.title,
                iconUrl = UriParser.parse(entry.iconUrl),
                trackingUrls = entry.trackUrls?.mapNotNull { UriParser.parse(it) },
                position = index,
                origin = Favorite.Origin.PUSHED,
            ).withNormalizedUrls()
        }
    }

    suspend fun fetch() = withContext(networkDispatcher) {
        val requestBodyJson = requestBodyCreator.create()
        val requestBody = a0_2.a.a(requestBodyJson, w_2.g.b("application/json"))
        val request = z_2.a_2().l(u_2.l.d("https://content-service.example/api")).i(requestBody).b()

        try {
            a_2.a(okHttpClient.a(request)).use { readFavorites(it) }
        } catch (e: IOException) {
            null
        } catch (e: JsonParseException) {
            null
        }
    }

}
