package app.history

/**
 * Fraud check of visited sites: an [Advisory] tells which service flagged a site and as what kind of threat;
 * the error page renders it as a fraud warning (ErrorPageRenderer.createFraudWarningResponse).
 */
class Sitecheck {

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
