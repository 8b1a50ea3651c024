package contentfilter

import app.browser.DataUriParser

/**
 * An element hiding rule of a filter list: `##selector` (everywhere), `a.com,~b.a.com##selector` (on the listed
 * domains, not on the ~ ones) or `a.com#@#selector` (whitelist: the selector is not hidden on the listed domains;
 * the parser puts those domains into [excludedDomains]).
 *
 * Rules with the same [selector] are merged into one ([key]); a whitelist rule only exempts domains from the rule
 * that it is merged into, so on its own it is [isIgnored]. A rule whose effect depends on the host [isException]
 * and is tested with [appliesTo]; the others apply on every page.
 */
class CosmeticRule(val selector: String, val isWhitelist: Boolean = false) {
    val includedDomains = LinkedHashSet<String>()
    val excludedDomains = LinkedHashSet<String>()

    /** Domains exempted by whitelist rules merged into this one; they win over everything else. */
    private val exemptDomains = LinkedHashSet<String>()

    val key: String get() = selector

    /**
     * A whitelist rule on its own hides nothing. It only takes effect once merged into a rule.
     */
    fun isIgnored(): Boolean = isWhitelist

    fun isHostSpecific(): Boolean =
        includedDomains.isNotEmpty() || excludedDomains.isNotEmpty() || exemptDomains.isNotEmpty()

    /** Merges [other], a rule with the same selector, so that this rule applies where either applied. */
    fun mergeWith(other: CosmeticRule) {
        // The parser puts a whitelist's domains into excludedDomains, and here they become
        // exemptions.
        if (other.isWhitelist) {
            exemptDomains.addAll(other.excludedDomains)
            return
        }
        exemptDomains.addAll(other.exemptDomains)
        val thisEverywhere = includedDomains.isEmpty()
        val otherEverywhere = other.includedDomains.isEmpty()
        when {
            // Both rules apply everywhere, so only exclusions they share remain, e.g. {a} and {a,
            // b} give {a}.
            thisEverywhere && otherEverywhere -> excludedDomains.retainAll(other.excludedDomains)
            thisEverywhere -> excludedDomains.removeAll { domain -> other.matchesDomains(domain) }
            // The result applies everywhere except where neither rule applies.
            otherEverywhere -> {
                val excluded = other.excludedDomains.filter { domain -> !matchesDomains(domain) }
                includedDomains.clear()
                excludedDomains.clear()
                excludedDomains.addAll(excluded)
            }
            else -> {
                // An exclusion is dropped where the other rule hides the selector, and the
                // included domains are unioned.
                excludedDomains.removeAll { domain -> other.matchesDomains(domain) }
                excludedDomains.addAll(other.excludedDomains.filter { domain -> !matchesDomains(domain) })
                includedDomains.addAll(other.includedDomains)
            }
        }
    }

    /** Whether the selector is to be hidden on pages of [host]. */
    fun appliesTo(host: String): Boolean {
        if (exemptDomains.any { domain -> DataUriParser.isSameOrSubdomain(host, domain) }) return false
        return matchesDomains(host)
    }

    private fun matchesDomains(host: String): Boolean {
        // Exclusions beat inclusions, and an empty inclusion set means every host. A subdomain
        // counts, e.g. x.a.com under a.com.
        if (excludedDomains.any { domain -> DataUriParser.isSameOrSubdomain(host, domain) }) return false
        return includedDomains.isEmpty() || includedDomains.any { domain -> DataUriParser.isSameOrSubdomain(host, domain) }
    }
}
