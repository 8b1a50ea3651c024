/*
 * Keeps one parsed rule set per filter list id and decides whether a resource requested on a page
 * is blocked, and under which category. Updates arrive through onListUpdated. A pending parse for
 * the same id is cancelled first. The new stream is parsed on the CPU dispatcher, and the result
 * replaces the entry in loadedLists, while a null stream drops the entry. matchCategory and
 * processBlockedSelectorsForHost copy loadedLists under its lock and work on that copy, so they
 * never iterate the map while an update writes to it.
 */
package contentfilter

import android.net.Uri
import android.util.ArrayMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import contentfilter.ContentFilterListsSource.ListDescription
import contentfilter.ContentFilterListsSource.ListUpdateListener
import app.browser.AppDispatchers
import app.browser.DataUriParser
import java.io.InputStream

class ContentFilterModel(private val mainScope: CoroutineScope) : ListUpdateListener {
  enum class FilterCategory {
    ADBLOCK,
    TRACKER,
    CRYPTO_HIJACK
  }

  private var allowList = DappSiteChecker()
  private val loadedLists = ArrayMap<String, FilterRuleSet>()
  /**
   * Parses still running, keyed by list id, so that a later update for the same list can cancel
   * the earlier one.
   */
  private val pendingLoads = ArrayMap<String, Deferred<FilterRuleSet>>()

  override fun onListUpdated(description: ListDescription, stream: InputStream?) {
    pendingLoads.remove(description.id)?.cancel()

    if (stream != null) {
      mainScope.launch {
        val ruleSetDeferred = async(AppDispatchers.cpuDispatcher) {
          parseList(stream, description.type)
        }
        pendingLoads[description.id] = ruleSetDeferred

        try {
          val ruleSet = ruleSetDeferred.await()
          synchronized(loadedLists) {
            loadedLists[description.id] = ruleSet
          }
        } catch (e: CancellationException) {
          synchronized(loadedLists) {
            loadedLists.remove(description.id)
          }
        }
      }
    } else {
      synchronized(loadedLists) {
        loadedLists.remove(description.id)
      }
    }
  }

  fun matchCategory(pageUrl: String, resourceUri: Uri): FilterCategory? {
    // An exempt page disables every list at once.
    if (allowList.isExempt(pageUrl)) return null
    
    val lists = synchronized(loadedLists) { ArrayMap(loadedLists) }
    val resourceUrl = DataUriParser.toUrlString(resourceUri)
    
    var matchCategory: FilterCategory? = null
    // An exception rule in any list ends the loop and allows the resource. Otherwise the category
    // of the last list whose rule matched is returned, or null if none matched.
    for (ruleSet in lists.values) {
      val matchRule = ruleSet.findMatchingRule(pageUrl, resourceUrl)
      if (matchRule != null) {
        if (!matchRule.isBlocking) return null
        matchCategory = ruleSet.blockType
      }
    }
    return matchCategory
  }

  suspend fun processBlockedSelectorsForHost(
    host: String,
    transform: (Sequence<String>) -> Sequence<String>
  ): Sequence<String>? {
    // Returns null rather than an empty sequence when no list is loaded.
    val isEmpty = synchronized(loadedLists) { loadedLists.isEmpty() }
    if (isEmpty) return null
    
    return withContext(AppDispatchers.cpuDispatcher) {
      val currentLists = synchronized(loadedLists) { ArrayMap(loadedLists) }
      // Each list yields its global selectors and then the selectors of host rules that apply to
      // host. The sequence is lazy, so transform consumes it on the CPU dispatcher against the
      // copied map.
      val selectors = currentLists.values.asSequence().flatMap { ruleSet ->
        ruleSet.globalRules.asSequence().map { it.selector } +
          ruleSet.hostRules.asSequence().filter { rule -> rule.appliesTo(host) }.map { it.selector }
      }
      transform(selectors)
    }
  }

  private fun parseList(stream: InputStream, category: FilterCategory): FilterRuleSet {
    val ruleSet = FilterRuleSet(category)
    AdblockFilterList().loadFilters(stream, ruleSet)
    return ruleSet
  }
}
