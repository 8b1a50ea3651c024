// The app's remote config. Firebase Remote Config (com.google.firebase:firebase-config) is served by no registry, so this is
// a plain local stand-in holding the defaults that the code expects; nothing is fetched from a server.
package app.remoteconfig

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's remote settings (API keys, endpoints, feature flags as JSON...), read by key. Keys without a value read
 * as Firebase Remote Config reads them: "" as a string, false as a boolean.
 */
@Singleton
class RemoteConfig(private val values: Map<String, String>) {

    @Inject
    constructor() : this(DEFAULTS)

    @Volatile
    private var appJustUpdated = false

    fun getString(key: String): String = value(key) ?: ""

    fun getBoolean(key: String): Boolean = value(key)?.lowercase() in TRUE_VALUES

    /** A value that a setting `cryptobrowser.remoteConfig.<key>` gives (as the config's server would), else the default. */
    private fun value(key: String): String? = System.getProperty(SETTING_PREFIX + key) ?: values[key]

    /**
     * Told at start-up whether this start is the first since the app was installed or updated: with Firebase that
     * lets a fresh config be fetched at once; the local config has nothing to fetch and just keeps the flag.
     */
    fun setAppJustUpdated(justUpdated: Boolean) {
        appJustUpdated = justUpdated
    }

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        /** Prefix of the settings (Java system properties) that give config values, e.g. `cryptobrowser.remoteConfig.feature_flags`. */
        const val SETTING_PREFIX = "cryptobrowser.remoteConfig."

        /** The values the code reads before (or without) a fetch. */
        val DEFAULTS: Map<String, String> = mapOf(
            // Handshake names resolved over DNS-over-HTTPS: off, so the resolver's host is never asked.
            "handshake_dns_enabled" to "false",
            "handshake_dns" to "localhost",
            "dapp_suggesion_api_key" to "",
            "experiment_group" to "",
            // JSON configs: empty means "none", which the readers take as their own defaults.
            "ethereum_endpoints" to "",
            "feature_flags" to "",
            "geofence_countries" to "",
            "default_browser_hosts" to "",
            "webview_blacklist" to "",
        )
    }
}
