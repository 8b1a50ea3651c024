/*
 * Decides per host whether an http URI can be served over HTTPS, by sending a HEAD request to the
 * upgraded URL and caching the outcome per host for one hour. tryUpgrade is the entry point: it
 * returns NOT_HANDLED when the URI is not upgradable or the HTTPS-only setting is off. Otherwise
 * it runs resolve on the blocking dispatcher, which reads the cached result or probes the host.
 * lookupCached reads the same cache without ever probing. All results are wrapped in
 * UpgradeResult.
 */
package app.dns

import android.net.Uri
import app.browser.DataUriParser
import app.dispatchers.AppDispatchers
import app.pageview.HttpsOnlySettings
import app.wallet2.TtlCache
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpsUpgrader(
    defaultClient: OkHttpClient,
    private val dispatchers: AppDispatchers,
    private val browserPreferences: HttpsOnlySettings,
) {
    enum class ResultType {
        INSECURE,
        SECURE,
        UPGRADED,
        NOT_HANDLED
    }

    private val client = defaultClient
    /**
     * Every entry lives one hour, whatever its value.
     */
    private val resultCache = TtlCache<String, ResultType> { _ ->
        TimeUnit.HOURS.toMillis(1)
    }

    // Client used for the HTTPS probe requests, with a shorter call timeout.
    @Suppress("MagicNumber")
    private val lazyClient by lazy {
        client.newBuilder()
            .callTimeout(9_000, TimeUnit.MILLISECONDS)
            .build()
    }

    private fun buildUpgradeRequest(uri: Uri): Request? {
        val upgraded = DataUriParser.upgradeUri(uri) ?: return null
        return Request.Builder().head().url(upgraded.toString()).build()
    }

    private fun probeHttps(uri: Uri): ResultType {
        // Exempt URIs are never probed and always count as insecure.
        if (DataUriParser.isExempt(uri.toString())) return ResultType.INSECURE

        val request = buildUpgradeRequest(uri)
            ?: return ResultType.INSECURE

        // Any response, even an error status, counts as upgradable; only an IOException, including
        // hitting the 9 second call timeout, marks the host insecure.
        val upgradable = try {
            lazyClient.newCall(request).execute()
            true
        } catch (e: IOException) {
            "${request.url} cannot be upgraded to HTTPS: $e"
            false
        }

        return if (upgradable) ResultType.UPGRADED else ResultType.INSECURE
    }

    private suspend fun resolve(uri: Uri): UpgradeResult {
        // A URI with no host key is treated as secure and never probed.
        val host = DataUriParser.hostKey(uri)
            ?: return UpgradeResult(uri.toString(), ResultType.SECURE)

        // The probe runs only on a cache miss, so one host is probed at most once per hour.
        val cached = resultCache.getOrCompute(host) { _ -> probeHttps(uri) }
            ?: return UpgradeResult(uri.toString(), ResultType.SECURE)

        val finalUrl = if (cached == ResultType.UPGRADED) {
            // If the URI cannot be rewritten to HTTPS, the result falls back to INSECURE with the
            // original URL.
            DataUriParser.upgradeUri(uri)?.toString() ?: return UpgradeResult(uri.toString(), ResultType.INSECURE)
        } else {
            uri.toString()
        }

        return UpgradeResult(finalUrl, cached)
    }

    fun lookupCached(uri: Uri): UpgradeResult? {
        val host = DataUriParser.hostKey(uri) ?: return null
        val cached = resultCache.get(host) ?: return null
        // The returned url is always the original URI, even when the cached type is UPGRADED.
        return UpgradeResult(uri.toString(), cached)
    }

    suspend fun tryUpgrade(uri: Uri): UpgradeResult {
        if (upgradeIrrelevant(uri)) {
            return UpgradeResult(uri.toString(), ResultType.NOT_HANDLED)
        }
        return withContext(dispatchers.blockingDispatcher) {
            resolve(uri)
        }
    }

    suspend fun upgradeIrrelevant(uri: Uri): Boolean {
        if (!DataUriParser.isUpgradable(uri)) return true
        return !browserPreferences.httpsOnly.get()
    }

    class UpgradeResult(val url: String, private val type: ResultType) {
        val isInsecure get() = type == ResultType.INSECURE
        /**
         * This is true for every type except INSECURE, NOT_HANDLED included.
         */
        val isHandled get() = type != ResultType.INSECURE
        val isUpgraded get() = type == ResultType.UPGRADED
    }

    companion object
}
