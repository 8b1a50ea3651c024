package sitesettings

sealed class UiState {
    object Success : UiState()
    object Failure : UiState()
    object Loading : UiState()
    object Idle : UiState()
    object Empty : UiState()

}
