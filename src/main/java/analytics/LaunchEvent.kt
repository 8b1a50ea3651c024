package analytics

/** The launch events that MainActivity logs, under the names it uses: [AnalyticsEvent]'s push, sticky-bar and assist events. */
object LaunchEvent {
    object Push {
        fun Clicked(type: String): AnalyticsEvent = AnalyticsEvent.PushEvent.Clicked(type)
    }

    object StickyBar {
        fun Clicked(type: String): AnalyticsEvent = AnalyticsEvent.StickyBarEvent.Click(type)
    }

    val Assist: AnalyticsEvent = AnalyticsEvent.AssistEvent
}

/** Logs [event] (not a wallet event). */
fun Analytics.event(event: AnalyticsEvent) = logEvent(event)
