/*
 * Gathers address-bar suggestions from several providers and groups them by suggestion type. The
 * active provider list is rebuilt whenever the chosen search engine or private mode changes. Each
 * query runs every provider in that list concurrently and merges the non-null results into one
 * map.
 */
package app.history

import android.content.Context
import analytics.Analytics
import app.partner.DappSuggestionsProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.history.Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine

class Suggestions(
    private val context: Context,
    private val dappSuggestionsProvider: DappSuggestionsProvider,
    private val privateModeModel: SiteDataCleaner,
    private val analytics: Analytics,
    historyModel: HistoryModel,
    private val speedDialsProvider: SpeedDialsSuggestionsProvider,
    // Where the search engines' suggestion servers are reached (tests point them at a local server).
    private val googleSuggestUrl: String = GoogleSuggestionsProvider.DEFAULT_URL,
    private val yandexSuggestUrl: String = YandexSuggestions.DEFAULT_URL
) {
    companion object

    private val historyProvider = HistorySuggestionsProvider(context, historyModel)
    private val webProvider = PopularSitesSuggestionProvider(context)
    private val linkProvider = SearchEngineSuggestionProvider(context)
    /**
     * Lazy, so a suggestion client is created only once that engine is picked outside private
     * mode.
     */
    private val googleProvider by lazy { GoogleSuggestionsProvider(context, analytics, googleSuggestUrl) }
    private val yandexProvider by lazy { YandexSuggestions(context, analytics, yandexSuggestUrl) }

    interface SuggestionProvider {
        suspend fun query(query: String): SuggestionResult?
    }

    private var currentProviders: List<SuggestionProvider> = buildProviders()

    private fun buildProviders(): List<SuggestionProvider> {
        val chosenSearchEngine = SearchEngine.readValue()
        // In private mode no search engine is queried. Engines other than Google and Yandex also
        // give none, and listOfNotNull drops that null.
        val searchEngineUrlSource = if (privateModeModel.isPrivateMode()) {
            null
        } else {
            when (chosenSearchEngine) {
                SearchEngine.SearchEngineType.Google -> googleProvider
                SearchEngine.SearchEngineType.Yandex -> yandexProvider
                else -> null
            }
        }
        // Order matters: get fills its map in this order, so a later provider returning the same
        // type replaces an earlier one.
        return listOfNotNull(dappSuggestionsProvider, searchEngineUrlSource, linkProvider, speedDialsProvider, historyProvider, webProvider)
    }

    init {
        SearchEngine.flow.observe { currentProviders = buildProviders() }
        privateModeModel.privateModeObservable.observeForever { currentProviders = buildProviders() }
    }

    data class SuggestionItem(
        val title: String,
        val url: String,
        val type: SuggestionType,
        val iconUrl: String? = null,
        val clickUrl: String? = null
    ) {
        val displayText
            get() = when (type) {
                // Example: a Dapp item with clickUrl "" and url "x" shows "x".
                SuggestionType.Dapp -> clickUrl.takeUnless { it.isNullOrEmpty() } ?: url
                else -> url.ifEmpty { title }
            }

        val isBrowsable: Boolean
            get() = type != SuggestionType.Dapp
    }

    enum class SuggestionType {
        SpeedDial, SearchEngine, Web, History, Link, Shared, Bookmark, Dapp
    }

    class SuggestionResult(val type: SuggestionType, val items: List<SuggestionItem>?)

    suspend operator fun get(query: String): Map<SuggestionType, List<SuggestionItem>> {
        /**
         * Queries longer than 500 characters are cut to their first 500 before reaching any
         * provider.
         */
        val filteredQuery = query.take(500)
        /**
         * Read once, so a rebuild of currentProviders during the query does not change which
         * providers this call awaits.
         */
        val allProviders = currentProviders.toList()
        return coroutineScope {
            // If any provider throws, coroutineScope cancels the rest and rethrows, so no partial
            // map is returned.
            allProviders.map { async { it.query(filteredQuery) } }.awaitAll().filterNotNull()
                .let { list ->
                    buildMap {
                        list.forEach {
                            // A result with null items adds nothing and leaves any earlier entry
                            // for that type in place.
                            it.items ?: return@forEach
                            put(it.type, it.items)
                        }
                    }
                }
        }
    }
}
