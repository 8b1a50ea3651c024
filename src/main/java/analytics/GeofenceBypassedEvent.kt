/*
 * Reports a geofence bypass with the SIM and network country codes; a null code is sent as an
 * empty string.
 */
package analytics

data class Bypassed(
    val simCC: String?,
    val networkCC: String?,
): AnalyticsEvent(
    name = "geofenceBypassed",
    params = GeofenceParams.buildParams(simCC, networkCC)
) {
    companion object GeofenceParams {
        private fun buildParams(simCC: String?, networkCC: String?) = mapOf("simCC" to simCC.orEmpty(), "networkCC" to networkCC.orEmpty())
    }
}
