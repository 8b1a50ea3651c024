package reporting

/**
 * Reports a named event with its parameters: what the web app's analytics RPC module
 * (com.opera.cryptobrowser.analytics.models.AnalyticsRpcModule) logs through.
 */
interface Reporter {
    fun report(name: String, params: Map<String, String>)
}
