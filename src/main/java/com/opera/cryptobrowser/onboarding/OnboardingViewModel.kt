/*
 * Runs the onboarding screens as a state machine published through a StateFlow. Each onAccept
 * records a Settings flag for the current page and then calls advance, which steps through
 * DoneStep, WelcomePage, SecurityPage, WalletPage, NotificationsPage and FinishPage. From
 * NotificationsPage, onCustomize switches to NotificationSettings, whose toggles the setters
 * change and whose values are written out on accept. Accepting FinishPage stores the finished
 * preference on viewModelScope and then raises a Finish event on a separate events flow, which the
 * observer clears with resetEvent.
 */
package com.opera.cryptobrowser.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.DefaultBrowserUtils
import app.history.Preferences.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import preferences.NotificationBarPreferences

class OnboardingViewModel(
    private val defaultBrowserUtils: DefaultBrowserUtils,
    private val onboardingPreferences: OnboardingPreferences,
    private val notificationBarPreferences: NotificationBarPreferences
) : ViewModel() {

    /**
     * initialState reads only Settings, not other fields, so it can run here. If IntroShown is
     * true the flow starts at WelcomePage; if false it starts at DoneStep, whose accept sets that
     * flag.
     */
    private val mutableState = MutableStateFlow(initialState())
    val state: StateFlow<OnboardingState> = mutableState.asStateFlow()

    private fun initialState(): OnboardingState {
        return if (Settings.App.Flags.Onboarding.IntroShown.value) {
            OnboardingState.WelcomePage
        } else {
            OnboardingState.DoneStep
        }
    }

    /**
     * Because this is a StateFlow, a pending event stays until resetEvent puts None back, and
     * setting the value it already holds emits nothing.
     */
    private val mutableEvents = MutableStateFlow(OnboardingEvent.None)
    val events: StateFlow<OnboardingEvent> = mutableEvents.asStateFlow()

    private fun advance() {
        val current = state.value
        mutableState.value = when (current) {
            OnboardingState.DoneStep -> OnboardingState.WelcomePage
            OnboardingState.WelcomePage -> OnboardingState.SecurityPage
            OnboardingState.SecurityPage -> OnboardingState.WalletPage
            OnboardingState.WalletPage -> OnboardingState.NotificationsPage
            // Both the plain page and the customized settings go to FinishPage, so customizing
            // adds no extra step.
            OnboardingState.NotificationsPage, is OnboardingState.NotificationSettings -> {
                OnboardingState.FinishPage
            }
            // FinishPage keeps its state, but onAccept returns before calling advance from this
            // page.
            OnboardingState.FinishPage -> state.value
        }
    }

    private fun updateNotificationSettings(
        priceAlertChecked: Boolean,
        topStoriesChecked: Boolean,
        hackEventsChecked: Boolean,
        airdropChecked: Boolean,
        priceTrackerChecked: Boolean
    ) {
        // The four flags are written synchronously, before advance runs.
        Settings.App.Flags.Onboarding.PriceAlertEnabled.value = priceAlertChecked
        Settings.App.Flags.Onboarding.TopStoriesEnabled.value = topStoriesChecked
        Settings.App.Flags.Onboarding.HackEventsEnabled.value = hackEventsChecked
        Settings.App.Flags.Onboarding.AirdropEnabled.value = airdropChecked

        // The price tracker preference is written in a coroutine, so it can finish after the state
        // has already moved to FinishPage.
        viewModelScope.launch {
            notificationBarPreferences.updatePriceTrackerNotificationPreference(priceTrackerChecked)
        }
    }

    fun onAccept() {
        when (val current = state.value) {
            OnboardingState.DoneStep -> {
                Settings.App.Flags.Onboarding.IntroShown.value = true
            }
            OnboardingState.WelcomePage -> {
                Settings.App.Flags.Onboarding.DefaultBrowserPromptShown.value = true
            }
            OnboardingState.SecurityPage -> {
                Settings.App.Flags.Onboarding.PermissionsShown.value = true
            }
            OnboardingState.WalletPage -> {
                // Do nothing
            }
            OnboardingState.NotificationsPage -> {
                // Do nothing
            }
            OnboardingState.FinishPage -> {
                finish()
                // Returning here skips advance, so the state stays FinishPage while finish runs.
                return
            }
            is OnboardingState.NotificationSettings -> {
                // The values stored are the ones held in the state at the time of accept, which
                // the set...Setting methods have built up.
                updateNotificationSettings(
                    current.priceAlertChecked,
                    current.topStoriesChecked,
                    current.hackEventsChecked,
                    current.airdropChecked,
                    current.priceTrackerChecked
                )
            }
        }

        advance()
    }

    /**
     * Calls are ignored unless the state is NotificationSettings. copy makes a new instance, so
     * observers get the change; passing the value already held emits nothing.
     */
    fun setAirdropSetting(checked: Boolean) {
        val current = state.value
        if (current is OnboardingState.NotificationSettings) {
            mutableState.value = current.copy(
                airdropChecked = checked
            )
        }
    }

    fun setHackEventSetting(checked: Boolean) {
        val current = state.value
        if (current is OnboardingState.NotificationSettings) {
            mutableState.value = current.copy(
                hackEventsChecked = checked
            )
        }
    }

    fun setPriceAlertSetting(checked: Boolean) {
        val current = state.value
        if (current is OnboardingState.NotificationSettings) {
            mutableState.value = current.copy(
                priceAlertChecked = checked
            )
        }
    }

    fun setPriceTrackerSetting(checked: Boolean) {
        val current = state.value
        if (current is OnboardingState.NotificationSettings) {
            mutableState.value = current.copy(
                priceTrackerChecked = checked
            )
        }
    }

    fun setTopStoriesSetting(checked: Boolean) {
        val current = state.value
        if (current is OnboardingState.NotificationSettings) {
            mutableState.value = current.copy(
                topStoriesChecked = checked
            )
        }
    }

    fun onCustomize() {
        if (state.value is OnboardingState.NotificationsPage) {
            // Only NotificationsPage can open the settings, and all five toggles start checked.
            mutableState.value = OnboardingState.NotificationSettings(
                true,
                true,
                true,
                true,
                true
            )
        }
    }

    fun onResumed() {
        val current = state.value
        // Resuming on a page marked skippable moves forward one step without writing that page's
        // accept flag.
        if (current is OnboardingState.OnboardingPage && current.skippable) {
            advance()
        }
    }

    // Skips the intro pages: the notification and theme pages (not skippable) still come.
    fun onSkip() {
        val current = state.value
        if (current is OnboardingState.OnboardingPage && current.skippable) {
            // Goes straight to NotificationsPage from any skippable page. Flags are only written
            // in onAccept, so none are set for the pages passed over.
            mutableState.value = OnboardingState.NotificationsPage
        }
    }

    private fun shouldAskDefaultBrowser(): Boolean {
        // True only when the app is not already the default browser and setting it is possible.
        return !defaultBrowserUtils.isDefaultBrowser() && defaultBrowserUtils.canSetDefaultBrowser()
    }

    fun resetEvent() {
        mutableEvents.value = OnboardingEvent.None
    }

    fun finish() {
        // The Finish event is set only after the preference write returns in the same coroutine.
        viewModelScope.launch {
            onboardingPreferences.finishedPreference.set(true)
            mutableEvents.value = OnboardingEvent.Finish
        }
    }

    /**
     * None is the idle value that resetEvent restores.
     */
    enum class OnboardingEvent {
        None,
        Finish,
        SetDefaultBrowser
    }
}
