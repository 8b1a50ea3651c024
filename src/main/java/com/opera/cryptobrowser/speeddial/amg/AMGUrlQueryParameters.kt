/*
 * Fills the advertising id and client uuid placeholders in a URL string from app preferences,
 * leaving any other text unchanged.
 */
package com.opera.cryptobrowser.speeddial.amg

import preferences.AppPreferences

class AMGUrlQueryParameters(private val appPrefs: AppPreferences) {

    suspend fun fill(urlString: String): String {
        var result = urlString
        if (urlString.contains("\$gaid\$")) {
            // With ad tracking limited, the advertising id is left empty
            result = result.replace("\$gaid\$",
                if (appPrefs.deviceLimitAdTrackingEnabled.get()) {
                    ""
                } else {
                    appPrefs.advertisingId.get().orEmpty()
                }
            )
        }
        // Tests result rather than urlString, so the uuid token is replaced in the string that
        // already has the advertising id filled in.
        if (result.contains("\$huid\$")) {
            result = result.replace("\$huid\$", appPrefs.clientUuid.get().orEmpty())
        }

        return result
    }
}
