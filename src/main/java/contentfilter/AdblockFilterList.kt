/*
 * Parses adblock-style filter text into cosmetic rules and network FilterRule objects and loads
 * them into a FilterRuleSet. loadFilters keeps the whole input as bytes in data and walks it line
 * by line. Cosmetic rules are added as objects, while network rules are added as a FilterRuleRef
 * to this list and the line's start offset, keyed by the rule's longest part. getRule later
 * re-parses the line at such an offset and caches network rules, so loadFilters must run before
 * getRule touches data.
 */
package contentfilter

import android.util.LruCache
import java.io.InputStream
import java.util.TreeMap

class AdblockFilterList {
    /**
     * Keyed by line start offset; holds up to 1000 parsed network rules, evicting the least
     * recently used.
     */
    private val cache = LruCache<Int, FilterRule>(1000)
    lateinit var data: ByteArray

    /**
     * Parse all types of rules.
     */
    fun parseRule(line: String): Any? {
        if (line.isEmpty() || isComment(line)) {
            return null
        }
        // Any line containing '##' or '#@#' is treated as cosmetic before network syntax is
        // considered; unsupported rules of either kind come back as null.
        return if (isCosmeticRule(line)) {
            parseCosmeticRule(line)
        } else {
            parseNetworkRule(line)
        }
    }

    fun loadFilters(input: InputStream, filters: FilterRuleSet) {
        data = input.readBytes()
        var offset = 0
        // Offsets are byte positions of line starts. Each step resumes one past the newline, and a
        // last line without a newline ends at data.size.
        while (offset < data.size) {
            val (rule, lineEnd) = readLineAt(offset)
            when (rule) {
                is CosmeticRule -> filters.addRule(rule)
                is FilterRule -> filters.addFilterRule(FilterRuleRef(this, offset), rule.longestPart())
            }
            offset = lineEnd + 1
        }
        // Called once, after every line has been added.
        filters.finalizeRules()
    }

    fun getRule(offset: Int): Any? {
        // Only FilterRule results are cached; a cosmetic or unsupported line at this offset is
        // parsed again on every call.
        cache[offset]?.let { return it }
        val rule = readLineAt(offset).first
        if (rule is FilterRule) {
            cache.put(offset, rule)
        }
        return rule
    }

    private fun readLineAt(offset: Int): Pair<Any?, Int> {
        val lineEnd = findLineEnd(data, offset)
        // Decoded with the platform default charset; the trim also removes the carriage return of
        // CRLF lines.
        val line = String(data, offset, lineEnd - offset)
        return Pair(parseRule(line.trim()), lineEnd)
    }

    private fun findLineEnd(buffer: ByteArray, startIndex: Int): Int {
        var i = startIndex
        while (i < buffer.size && data[i] != '\n'.code.toByte()) i++
        return i
    }

    private fun isCosmeticRule(line: String) =
        line.contains("##") ||
                line.contains("#@#")

    private fun isComment(line: String) = line.startsWith("!")

    private fun isException(line: String) = line.startsWith("@@")

    private fun parseCosmeticRule(line: String): CosmeticRule? {
        if (line.contains('[') || line.contains(']')) {
            return null // rules containing brackets are skipped
        }
        // For '#@#' rules, domains without '~' go to excludedDomains and '~' domains are dropped,
        // so 'x,~y#@#.ad' gives a whitelist rule for '.ad' excluding 'x'.
        return if (line.contains("#@#")) {
            val parts = line.split("#@#")
            if (parts.size != 2) return null
            val rule = CosmeticRule(parts[1], isWhitelist = true)
            for (domain in parts[0].split(",")) {
                if (!domain.startsWith("~")) {
                    rule.excludedDomains.add(domain)
                }
            }
            rule
        } else if (line.startsWith("##")) {
            // A leading '##' means the rule gets no domains at all.
            CosmeticRule(line.substring(2))
        } else {
            // 'x,~y##.ad' gives selector '.ad' with 'x' included and 'y' excluded; more than one
            // '##' yields extra parts and the rule is dropped.
            val parts = line.split("##")
            if (parts.size != 2) return null
            val rule = CosmeticRule(parts[1])
            for (domain in parts[0].split(",")) {
                if (domain.startsWith("~")) {
                    rule.excludedDomains.add(domain.substring(1))
                } else {
                    rule.includedDomains.add(domain)
                }
            }
            rule
        }
    }

    private fun parseNetworkRule(line: String): FilterRule? {
        val exception = isException(line)
        // An '@@' prefix marks an exception and is removed, and the rest splits on '$', rejecting
        // more than one '$'. '$image' gives ('', 'image'), 'banner$script' gives ('banner',
        // 'script') and 'banner' gives ('banner', null).
        val ruleParts = (if (exception) line.substring(2) else line).let {
            val isAppOnly = it.startsWith("$")
            if (isAppOnly) it.split("$").let { parts ->
                if (parts.size > 2) return null
                Pair("", parts[1])
            } else it.split("$").let { parts ->
                if (parts.size > 2) return null
                Pair(parts[0], parts.getOrNull(1))
            }
        }
        if (ruleParts.first.isEmpty() && ruleParts.second == null) {
            return null
        }
        val pattern = normalizePattern(ruleParts.first) ?: return null

        val d1 = ArrayList<String>()
        val d2 = ArrayList<String>()
        // Each map value records the '~' negation, so 'script,~image' maps SCRIPT to false and
        // IMAGE to true.
        val allowedRequestTypes = TreeMap<FilterRule.RequestType, Boolean>()
        // Runs only when an options part exists; with none, the rule keeps empty domain lists and
        // an empty type map.
        if (ruleParts.second?.let { line ->
                parseOptions(line, d1, d2, allowedRequestTypes)
            } == false) {
            // Unknown option, skip rule
            return null
        }
        return FilterRule(!exception, pattern, allowedRequestTypes, d2, d1)
    }

    private fun parseContentType(token: String): FilterRule.RequestType {
        return when (token) {
            "document" -> FilterRule.RequestType.DOCUMENT
            "image" -> FilterRule.RequestType.IMAGE
            "script" -> FilterRule.RequestType.SCRIPT
            "stylesheet" -> FilterRule.RequestType.STYLESHEET
            "xmlhttprequest" -> FilterRule.RequestType.XMLHTTPREQUEST
            "object" -> FilterRule.RequestType.OBJECT
            "object-subrequest" -> FilterRule.RequestType.OBJECT_SUBREQUEST
            "subdocument" -> FilterRule.RequestType.SUBDOCUMENT
            "third-party" -> FilterRule.RequestType.THIRD_PARTY
            else -> FilterRule.RequestType.UNDEFINED
        }
    }

    private fun parseOptions(
        options: String,
        includeDomains: ArrayList<String>,
        excludeDomains: ArrayList<String>,
        allowedRequestTypes: MutableMap<FilterRule.RequestType, Boolean>
    ): Boolean {
        for (fullOption in options.split(",")) {
            var option = fullOption.trim()
            var negation = false
            if (option.startsWith("~")) {
                option = option.substring(1)
                negation = true
            }
            // '~domain=' is rejected outright, and 'domain=' passes the text after its seven
            // characters to parseDomains.
            if (option.startsWith("domain=")) {
                if (negation) {
                    return false
                }
                if (!parseDomains(option.substring(7), includeDomains, excludeDomains)) {
                    return false
                }
            } else {
                val requestType = parseContentType(option)
                // Any option parseContentType does not list makes the whole rule unsupported.
                if (requestType == FilterRule.RequestType.UNDEFINED) {
                    return false
                }
                // Repeating a type with the same sign is accepted, but 'script,~script' conflicts
                // and rejects the rule.
                val alreadySpecifiedDifferently = allowedRequestTypes.contains(requestType) &&
                        allowedRequestTypes[requestType] != negation
                if (alreadySpecifiedDifferently) {
                    // Rule being very strict here
                    return false
                }
                allowedRequestTypes[requestType] = negation
            }
        }
        return true
    }

    private fun parseDomains(
        domains: String,
        includeDomains: ArrayList<String>,
        excludeDomains: ArrayList<String>
    ): Boolean {
        // Domains are '|'-separated and '~' sends one to the exclude list. Empty entries are
        // skipped, and the method returns true for any input.
        for (d in domains.split("|")) {
            var domain = d.trim()
            val exclude = domain.startsWith("~")
            if (exclude) {
                domain = domain.substring(1)
            }
            val list = if (exclude) excludeDomains else includeDomains
            if (domain.isNotEmpty()) {
                list.add(domain)
            }
        }
        return true
    }

    fun normalizePattern(pattern: String): String? {
        if (pattern.startsWith("/") && pattern.endsWith("/")) {
            return null // we do not support regular expressions here
        }
        // Leading and trailing '*' are stripped, so '*banner*' becomes 'banner' and a lone '*'
        // becomes an empty pattern.
        return pattern.trim('*')
    }

    companion object
}
