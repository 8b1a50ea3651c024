package app.tabs.ui

/**
 * System window insets.
 */
data class SystemInsets(
    val isResolved: Boolean = false,
    val bottom: Int = 0,
    val bottomStable: Int = 0,
    val isImeVisible: Boolean = false,
    val left: Int = 0,
    val right: Int = 0,
    val top: Int = 0,
)
