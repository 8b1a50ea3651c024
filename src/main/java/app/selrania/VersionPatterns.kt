package app.selrania

/** Patterns for reading the WebView's version out of its user agent ("... Chrome/120.0.6099.230 Mobile ..."). */
object VersionPatterns {
    private val VERSION = Regex("""Chrome/\d+(\.\d+)*""")

    /** Finds the "Chrome/major.minor.build.patch" part of a user agent. */
    fun versionRegex(): Regex = VERSION
}
