/*
 * Offers at most one dapp suggestion for typed text, drawn from the shared tree held by
 * PartnerTreeManager. The constructor starts loading that tree on the main scope without waiting
 * for it. Until loading finishes, query returns null and isSuggestedHost returns false.
 */
package app.partner

import android.content.Context

import java.util.ArrayList
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.browser.DataUriParser
import app.browser.HostUtils
import app.history.Suggestions.SuggestionItem
import app.history.Suggestions.SuggestionProvider
import app.history.Suggestions.SuggestionResult
import app.history.Suggestions.SuggestionType
import app.remoteconfig.RemoteConfig

class DappSuggestionsProvider(
    context: Context,
    mainScope: CoroutineScope,
    remoteConfig: RemoteConfig
) : SuggestionProvider {

    init {
        val apiKey = remoteConfig.getString("dapp_suggesion_api_key")
        mainScope.launch {
            PartnerTreeManager.initialize(apiKey, context)
        }
    }

    override suspend fun query(query: String): SuggestionResult? {
        // Queries of zero to two characters give null rather than an empty result; for example,
        // "ab" returns null while "abc" is searched.
        if (query.length < 3) return null

        val tree = PartnerTreeManager.tree ?: return null

        return try {
            val suggestions = ArrayList<SuggestionItem>()
            // Matching uses the lowercased query, so "Uni" and "uni" yield the same ids.
            for (id in tree.matchIds(query.lowercase())) {
                val site = tree.findSite(id)
                // Ids with no site, or whose site has no dapp store, are skipped and the search
                // goes on to the next id.
                if (site == null || !site.hasDappStore()) {
                    continue
                }
                suggestions.add(
                    SuggestionItem(
                        site.title,
                        site.domainURL,
                        SuggestionType.Dapp,
                        site.iconURL,
                        site.targetURL
                    )
                )
                // Only the first matching dapp is suggested
                if (suggestions.size >= 1) {
                    break
                }
            }

            // If no id qualifies, the result still carries the Dapp type, with an empty list.
            SuggestionResult(SuggestionType.Dapp, suggestions)
        } catch (err: CancellationException) {
            null
        }
    }

    fun isSuggestedHost(host: String): Boolean {
        val tree = PartnerTreeManager.tree

        // A missing tree and a host with no match both end as -1.
        val id = tree?.findFirstId(HostUtils.normalizeHost(host)) ?: -1
        if (id == -1) {
            return false
        }

        // A matched host counts only when its site has security info; dapp-store status is not
        // checked here.
        return tree?.findSite(id)?.hasSecurityInfo() ?: false
    }
}
