/*
 * Reports whether a Web3 permission request was granted, as integer param "granted" set to 1 or 0.
 */
package analytics

data class PermissionsRequested(val granted: Boolean) : AnalyticsEvent(
    name = "Web3PermissionRequest",
    intParams = PermissionsParams.buildParams(granted)
){
    companion object PermissionsParams {
        private fun buildParams(value: Boolean): Map<String, Int> {
            return  mapOf("granted" to if(value) 1 else 0)
        }
    }
}
