/*
 * Holds one parsed filter rule and decides whether it applies to a resource requested from a page.
 * The constructor strips a leading "||" and a trailing "^" from the url pattern and keeps them as
 * anchor flags. matches checks the remaining wildcard pattern against the resource url, then the
 * page host against the excluded and included domains, and last the third-party and resource-type
 * options in checkThirdParty. The first check that fails returns false.
 */
package contentfilter

import android.webkit.MimeTypeMap
import app.browser.DataUriParser
import app.browser.HostUtils
import java.net.MalformedURLException
import java.net.URL

internal class FilterRule(
  val isBlocking: Boolean,
  originalUrlPattern: String,
  private val resourceTypes: Map<RequestType, Boolean>,
  private val excludedDomains: ArrayList<String>,
  private val includedDomains: ArrayList<String>
) {
  enum class RequestType {
    UNDEFINED,
    UNDETERMINED,
    STYLESHEET,
    SCRIPT,
    IMAGE,
    THIRD_PARTY,
    OBJECT,
    OBJECT_SUBREQUEST,
    SUBDOCUMENT,
    DOCUMENT,
    XMLHTTPREQUEST
  }

  private val domainAnchor = originalUrlPattern.startsWith("||")
  private val endAnchor = originalUrlPattern.endsWith("^")
  private val pattern: String = originalUrlPattern.substring(
    if (domainAnchor) 2 else 0,
    originalUrlPattern.length - if (endAnchor) 1 else 0
  )

  private fun parseResourceType(url: String): RequestType {
    val ext: String = extensionExtractor(url)

    return when (ext) {
      "js" -> RequestType.SCRIPT
      "css" -> RequestType.STYLESHEET
      "gif", "jpg", "png", "jpeg", "webp" -> RequestType.IMAGE
      else -> RequestType.UNDETERMINED
    }
  }

  // The pattern parts must occur in order; the anchors tie the first part to the start and the last part to the end of the url.
  private fun matchesPattern(url: String): Boolean {
    // Each search resumes at the index where the previous part was found. For example, the parts
    // "ads." and "/banner" in "ads.example.com/banner" are found at 0 and 15, and 15 equals 22
    // minus 7, so both anchors hold.
    var lastFoundIndex = 0

    for ((index, needle) in splitPattern().withIndex()) {
      lastFoundIndex = url.indexOf(needle, lastFoundIndex)
      if (lastFoundIndex == -1) return false

      val isLastPart = index == splitPattern().lastIndex
      if (endAnchor && isLastPart && lastFoundIndex != url.length - needle.length) return false

      val isFirstPart = index == 0
      if (domainAnchor && isFirstPart && lastFoundIndex != 0) return false
    }

    return true
  }

  private fun checkThirdParty(pageUrl: String, resourceUrl: String): Boolean {
    // When a THIRD_PARTY entry exists, the check passes only if its value equals whether the
    // normalized hosts are the same. A missing host is compared as an empty string.
    val shouldBeThirdParty = resourceTypes[RequestType.THIRD_PARTY]
    if (shouldBeThirdParty != null) {
      val pageHost: String = domainNormalizer(DataUriParser.parseUrl(pageUrl).host ?: "")
      val parsedResourceUrl: String = domainNormalizer(DataUriParser.parseUrl(resourceUrl).host ?: "")
      val sameHost: Boolean = pageHost == parsedResourceUrl
      if (shouldBeThirdParty != sameHost) return false
    }

    val resourceType: RequestType = parseResourceType(resourceUrl)
    val resourcePermitted: Boolean? = resourceTypes[resourceType]
    // The rule fails only when the url's extension maps to a type whose entry is true. Unknown
    // extensions give UNDETERMINED.
    return resourcePermitted != true
  }

  /**
   * split always returns at least one part, so a maximum always exists.
   */
  fun longestPart(): String = splitPattern().maxByOrNull(String::length)!!

  fun matches(pageUrl: String, resourceUrl: String): Boolean {
    // An empty pattern accepts every resource url.
    if (pattern.isNotEmpty()) {
      if (!matchesPattern(resourceUrl)) return false
    }

    // Domain lists are checked only for a non-empty page url, and a malformed page url makes the
    // rule fail.
    if (pageUrl.isNotEmpty()) {
      val pageHost: String = try {
        URL(pageUrl).host
      } catch (e: MalformedURLException) {
        return false
      }

      if (excludedDomains.any { domain -> DataUriParser.isSameOrSubdomain(pageHost, domain) }) return false
      // Exclusions are checked first, and an empty included list accepts any host.
      if (includedDomains.isNotEmpty() && !includedDomains.any { domain -> DataUriParser.isSameOrSubdomain(pageHost, domain) }) return false
    }

    return checkThirdParty(pageUrl, resourceUrl)
  }

  private fun splitPattern(): List<String> = pattern.split("*")

  companion object {
    // checkThirdParty and parseResourceType reach host normalization and extension lookup through
    // these function values.
    private var domainNormalizer: (String) -> String = { HostUtils.normalizeHost(it) }
    private var extensionExtractor: (String) -> String = { MimeTypeMap.getFileExtensionFromUrl(it) }
  }
}
