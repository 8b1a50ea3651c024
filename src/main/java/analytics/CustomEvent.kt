/*
 * Lets callers log an event with any name and parameters without a dedicated subclass.
 */
package analytics

class CustomEvent(
    name: String,
    params: Map<String, String> = emptyMap(),
    intParams: Map<String, Int> = emptyMap(),
) : AnalyticsEvent(name, params, intParams)
