package app.history

import android.net.Uri

/**
 * Fraud check of visited sites: an [Advisory] tells which service flagged a site and as what kind of threat;
 * the error page renders it as a fraud warning (ErrorPageRenderer.createFraudWarningResponse).
 */
class Sitecheck {

    private val advisories = HashMap<String, Advisory>()
    private val proceeded = HashSet<String>()

    /**
     * The warning for the URL's site, or null when it is not flagged or the user chose to go on to it
     * ([markStale]). Sites are flagged by [report].
     */
    fun getAdvisory(uri: Uri): Advisory? {
        val host = hostOf(uri) ?: return null
        return synchronized(this) {
            if (host in proceeded) null else advisories[host]
        }
    }

    /** Flags the site: its pages load as a fraud warning until the user proceeds. */
    fun report(host: String, advisory: Advisory) {
        synchronized(this) { advisories[host.lowercase()] = advisory }
    }

    /** The user went on to the flagged site: its warning no longer shows in this session. */
    fun markStale(uri: Uri) {
        val host = hostOf(uri) ?: return
        synchronized(this) { proceeded.add(host) }
    }

    private fun hostOf(uri: Uri): String? = uri.host?.takeIf { it.isNotEmpty() }?.lowercase()

    enum class ThreatType {
        MALWARE,
        PHISHING,
    }

    /** A warning about a site: the threat and the service that reported it (its name, home page and logo). */
    data class Advisory(
        val type: ThreatType,
        val name: String,
        val homepageUrl: String,
        val logoUrl: String,
    )
}
