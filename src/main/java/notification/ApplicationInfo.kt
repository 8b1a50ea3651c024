package notification

/**
 * What the notification backends are told about this app: its product name and version.
 */
data class ApplicationInfo(
    val product: String,
    val version: String
)
