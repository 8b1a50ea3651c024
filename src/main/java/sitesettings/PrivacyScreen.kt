package sitesettings

/**
 * The screen that the privacy top sheet opens on (its navigation route): the [UiState] values name them, as the
 * sheet's navigation (PrivacyTopSheet) uses them: Idle (= [UiState.Overview]) the site's overview, Failure the
 * connection's security, Success the certificate, Loading the dapp security report, Empty the site's settings.
 */
typealias PrivacyScreen = UiState
