/*
 * Models every onboarding state as one sealed hierarchy: five fixed pages, a NotificationSettings
 * snapshot and the data-free DoneStep. Each page carries Android resource ids for its artwork and
 * text, plus a progress fraction and two flags. Because the hierarchy is sealed, a when over
 * OnboardingState can cover all cases without an else branch.
 */
package com.opera.cryptobrowser.onboarding

import com.opera.cryptobrowser.R

sealed interface OnboardingState {
    /**
     * skippable defaults to true and customizable to false. In every page below, iconRes holds a
     * string resource id, not a drawable. Progress rises by 0.2 per page, from 0.2 on WelcomePage
     * to 1 on FinishPage.
     */
    sealed class OnboardingPage(
        val imageRes: Int,
        val titleRes: Int,
        val subtitleRes: Int,
        val iconRes: Int,
        val progress: Float,
        val skippable: Boolean = true,
        val customizable: Boolean = false,
    ) : OnboardingState

    object WelcomePage : OnboardingPage(
        imageRes = R.drawable.onboarding_welcome, titleRes = R.string.onboarding_welcome_title,
        subtitleRes = R.string.onboarding_welcome_subtitle, iconRes = R.string.onboarding_welcome_icon, progress = 0.2f
    )

    object SecurityPage : OnboardingPage(
        imageRes = R.drawable.onboarding_security, titleRes = R.string.onboarding_security_title,
        subtitleRes = R.string.onboarding_security_subtitle, iconRes = R.string.onboarding_security_icon, progress = 0.4f
    )

    object WalletPage : OnboardingPage(
        imageRes = R.drawable.onboarding_wallet, titleRes = R.string.onboarding_wallet_title,
        subtitleRes = R.string.onboarding_wallet_subtitle, iconRes = R.string.onboarding_wallet_icon, progress = 0.6f
    )

    /**
     * This is the only page that is both non-skippable and customizable, so
     * OnboardingScaffoldContent offers a customize action here.
     */
    object NotificationsPage : OnboardingPage(
        imageRes = R.drawable.onboarding_notifications, titleRes = R.string.onboarding_notifications_title,
        subtitleRes = R.string.onboarding_notifications_subtitle, iconRes = R.string.onboarding_notifications_icon,
        progress = 0.8f, skippable = false, customizable = true
    )

    /**
     * The last page sits at full progress; skipping is turned off, and it keeps the default of not
     * being customizable.
     */
    object FinishPage : OnboardingPage(
        imageRes = R.drawable.onboarding_finish, titleRes = R.string.onboarding_finish_title,
        subtitleRes = R.string.onboarding_finish_subtitle, iconRes = R.string.onboarding_finish_icon, progress = 1f,
        skippable = false
    )

    /**
     * Holds one flag per notification topic, each matching a view model handler that one of the
     * SettingReference callbacks forwards to; for example, airdropChecked pairs with
     * onChangeAirdropSetting.
     */
    data class NotificationSettings(
        val priceAlertChecked: Boolean,
        val topStoriesChecked: Boolean,
        val hackEventsChecked: Boolean,
        val airdropChecked: Boolean,
        val priceTrackerChecked: Boolean,
    ) : OnboardingState

    /**
     * A singleton state that carries no data and is distinct from every page.
     */
    object DoneStep : OnboardingState
}
