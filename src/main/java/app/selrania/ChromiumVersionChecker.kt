/*
 * Decides whether a WebView version string counts as outdated. A version regex finds a match, and
 * the major number after its slash is parsed. That number is then checked against a minimum and a
 * remote blacklist.
 */
package app.selrania

import app.remoteconfig.WebviewBlacklistConfig

class ChromiumVersionChecker(
    private val webViewBlacklistProvider: WebviewBlacklistConfig
    ) {

    suspend fun isOutdated(fullVersionString: String): Boolean {
        val parsedVersion = parseVersion(fullVersionString)
        // A string with no parsable version is treated as outdated.
        if (parsedVersion == -1) {
            return true
        }
        return blacklistedOrOutdated(parsedVersion)
    }

    // Number between the first "/" and the following ".", or -1 if missing or not a number
    private fun parseMajorVersion(version: String): Int {
        val afterSlash = version.substringAfter("/", "")
        if (afterSlash.isBlank()) {
            return -1
        }
        return afterSlash.split(".")[0].toIntOrNull() ?: -1
    }

    private fun parseVersion(fullVersionString: String): Int {
        val match = VersionPatterns.versionRegex().find(fullVersionString) ?: return -1
        return parseMajorVersion(fullVersionString.substring(match.range))
    }

    private suspend fun blacklistedOrOutdated(parsedVersion: Int): Boolean {
        val blacklist = webViewBlacklistProvider.getBlacklist().orEmpty()
        // Example: 82 is outdated, while 90 is outdated only if the blacklist lists it; a null
        // blacklist counts as empty.
        return parsedVersion < 83 || parsedVersion in blacklist
    }
}
