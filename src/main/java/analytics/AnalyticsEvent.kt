/*
 * Defines the events handed to an analytics tracker: each carries a name, a string parameter map
 * and an integer parameter map, which a tracker reads to build its report. Each concrete event
 * fixes its own name and builds its parameters in a private companion helper. That helper usually
 * maps a single key to the constructor argument. The sealed classes here are not events
 * themselves; they only group the event types nested in them, so only the nested objects and data
 * classes can be passed where an AnalyticsEvent is expected.
 */
package analytics

abstract class AnalyticsEvent(
    val name: String,
    val params: Map<String, String> = emptyMap(),
    val intParams: Map<String, Int> = emptyMap(),
) {

    /** For the decompiled Java events, which pass null (and a default mask) for the maps they leave out. */
    protected constructor(name: String, params: Map<String, String>?, intParams: Map<String, Int>?, mask: Int, unused: Nothing?) :
        this(name, params ?: emptyMap(), intParams ?: emptyMap())

    /**
     * BrowserEvent has no subclasses of its own. The nested events extend AnalyticsEvent directly
     * and can reach the private helper because they are nested inside it.
     */
    sealed class BrowserEvent {

        object PageLoadEvent : AnalyticsEvent("PageLoad")
        object PageLoadPrivateEvent : AnalyticsEvent("PageLoadPrivate")
        object PageStarredEvent : AnalyticsEvent("PageStarred")
        object TranslateEvent : AnalyticsEvent("Translate")

        data class Search(val searchEngine: String) : AnalyticsEvent(
            name = "Search",
            params = SearchEngineParams.buildSearchEngineParams(searchEngine)
        )

        // Shares the "SearchEngine" key with Search but reports under "SearchPageLoad", which
        // differs from the class name.
        data class SearchPageLoaded(val searchEngine: String) : AnalyticsEvent(
            name = "SearchPageLoad",
            params = SearchEngineParams.buildSearchEngineParams(searchEngine)
        )

        data class HostResolved(val resolver: String) : AnalyticsEvent(
            name = "HostResolved",
            params =  mapOf("resolver" to resolver)
        )

        companion object SearchEngineParams {
            private fun buildSearchEngineParams(value: String) = mapOf("SearchEngine" to value)
        }
    }

    /**
     * Carries no parameters, so a tracker sends only the lowercase name "assist".
     */
    object AssistEvent : AnalyticsEvent(
        name = "assist"
    )

    /**
     * Received and PushReceivedEvent build the same name and parameters, so a tracker cannot tell
     * them apart.
     */
    sealed class PushEvent {

        data class Received(val type: String) : AnalyticsEvent(
            name = "push_receive",
            params = PushParams.buildParams(type)
        )

        /** A wallet transaction push was received (by the notification type it is stored as). */
        data class PushReceivedEvent(val type: String) : AnalyticsEvent(
            name = "push_receive",
            params = PushParams.buildParams(type)
        )

        data class Discarded(val type: String) : AnalyticsEvent(
            name = "push_discard",
            params = PushParams.buildParams(type)
        )

        data class Shown(val type: String) : AnalyticsEvent(
            name = "push_show",
            params = PushParams.buildParams(type)
        )

        data class Clicked(val type: String) : AnalyticsEvent(
            name = "push_click",
            params = PushParams.buildParams(type)
        )

        companion object PushParams {
            private fun buildParams(value: String) = mapOf("type" to value)
        }
    }

    /**
     * Only the joined "result" string is sent; reason is not sent as a separate key.
     */
    data class AppUpdate(val result: String, val reason: String?) : AnalyticsEvent(
        name = "InAppUpdate",
        params = AppUpdateParams.buildParams(result, reason)
    ) {

        companion object AppUpdateParams {
            private fun buildParams(result: String, reason: String?): Map<String, String> {
                // Example: result "failed" with reason "network" gives "failed-network", while a
                // null or empty reason leaves just "failed".
                val detailedResult = if (!reason.isNullOrEmpty()) "$result-$reason" else result

                return mapOf("result" to detailedResult)
            }
        }
    }

    /**
     * Each of the three events sends the bar type under the same "type" key and differs only in
     * name.
     */
    sealed class StickyBarEvent {

        data class Close(val type: String) : AnalyticsEvent(
            name = "sticky_bar_close",
            params = StickyBarParams.buildParams(type)
        )

        data class Click(val type: String) : AnalyticsEvent(
            name = "sticky_bar_click",
            params = StickyBarParams.buildParams(type)
        )

        data class Engagement(val type: String) : AnalyticsEvent(
            name = "sticky_bar_engagement",
            params = StickyBarParams.buildParams(type)
        )

        companion object StickyBarParams {
            private fun buildParams(value: String) = mapOf("type" to value)
        }
    }
}
