package tracking

/** Logs an event by name with its parameters (app.converters.AnalyticsEventTracker logs them to the app's analytics). */
interface EventTracker {
    fun trackEvent(name: String, eventParams: Map<String, String>)
}
