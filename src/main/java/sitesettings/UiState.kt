package sitesettings

sealed class UiState {
    object Success : UiState()
    object Failure : UiState()
    object Loading : UiState()
    object Idle : UiState()
    object Empty : UiState()

    /**
     * Overview returns the Idle object itself, so comparisons treat them as equal.
     */
    companion object {
        /** The privacy sheet's first screen, the site's overview (see [PrivacyScreen]). */
        val Overview: UiState get() = Idle
    }

}
