package app.browser

/** Reduces a host to the name of its site: "www.google.com", "google.co.uk" and "m.google.com.br" give "google". */
object HostNormalizer {
    /** Second-level labels under which country domains register names (the "co" of "google.co.uk"). */
    private val secondLevelLabels = setOf("co", "com", "net", "org", "gov", "edu", "ac", "or", "ne", "go", "gob")

    fun normalize(host: String): String {
        val labels = HostUtils.normalizeHost(host).trimEnd('.').split('.')
        if (labels.size < 2) return labels[0]
        val secondLevel = labels[labels.size - 2]
        val underCountry = labels.size >= 3 && labels.last().length == 2 && secondLevel in secondLevelLabels
        return if (underCountry) labels[labels.size - 3] else secondLevel
    }
}
