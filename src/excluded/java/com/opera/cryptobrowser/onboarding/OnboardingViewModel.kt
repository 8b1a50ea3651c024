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

    private val mutableState = MutableStateFlow(initialState())
    val state: StateFlow<OnboardingState> = mutableState.asStateFlow()

    private fun initialState(): OnboardingState {
        return if (Settings.App.Flags.Onboarding.IntroShown.value) {
            OnboardingState.Intro
        } else {
            OnboardingState.Start
        }
    }

    private val mutableEvents = MutableStateFlow(OnboardingEvent.None)
    val events: StateFlow<OnboardingEvent> = mutableEvents.asStateFlow()

    private fun advance() {
        val current = state.value
        mutableState.value = when (current) {
            OnboardingState.Start -> OnboardingState.Intro
            OnboardingState.Intro -> OnboardingState.Permissions
            OnboardingState.Permissions -> {
                if (shouldAskDefaultBrowser()) {
                    OnboardingState.DefaultBrowserPrompt
                } else {
                    OnboardingState.NotificationsPrompt
                }
            }
            OnboardingState.DefaultBrowserPrompt -> OnboardingState.NotificationsPrompt
            OnboardingState.NotificationsPrompt, is OnboardingState.NotificationSettings -> {
                OnboardingState.Done
            }
            OnboardingState.Done -> state.value
        }
    }

    private fun updateNotificationSettings(
        priceAlertChecked: Boolean,
        topStoriesChecked: Boolean,
        hackEventsChecked: Boolean,
        airdropChecked: Boolean,
        priceTrackerChecked: Boolean
    ) {
        Settings.App.Flags.Onboarding.PriceAlertEnabled.value = priceAlertChecked
        Settings.App.Flags.Onboarding.TopStoriesEnabled.value = topStoriesChecked
        Settings.App.Flags.Onboarding.HackEventsEnabled.value = hackEventsChecked
        Settings.App.Flags.Onboarding.AirdropEnabled.value = airdropChecked

        viewModelScope.launch {
            notificationBarPreferences.updatePriceTrackerNotificationPreference(priceTrackerChecked)
        }
    }

    fun onNext() {
        when (val current = state.value) {
            OnboardingState.Start -> {
                Settings.App.Flags.Onboarding.IntroShown.value = true
            }
            OnboardingState.Intro -> {
                Settings.App.Flags.Onboarding.DefaultBrowserPromptShown.value = true
            }
            OnboardingState.Permissions -> {
                Settings.App.Flags.Onboarding.PermissionsShown.value = true
            }
            OnboardingState.DefaultBrowserPrompt -> {
                mutableEvents.value = OnboardingEvent.SetDefaultBrowser
            }
            OnboardingState.NotificationsPrompt -> {
                // Do nothing
            }
            OnboardingState.Done -> {
                finish()
                return
            }
            is OnboardingState.NotificationSettings -> {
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

    fun setFourthOption(checked: Boolean) {
        val current = state.value
        if (current is OnboardingState.NotificationSettings) {
            mutableState.value = current.copy(
                airdropChecked = checked
            )
        }
    }

    fun setThirdOption(checked: Boolean) {
        val current = state.value
        if (current is OnboardingState.NotificationSettings) {
            mutableState.value = current.copy(
                hackEventsChecked = checked
            )
        }
    }

    fun setFirstOption(checked: Boolean) {
        val current = state.value
        if (current is OnboardingState.NotificationSettings) {
            mutableState.value = current.copy(
                priceAlertChecked = checked
            )
        }
    }

    fun setFifthOption(checked: Boolean) {
        val current = state.value
        if (current is OnboardingState.NotificationSettings) {
            mutableState.value = current.copy(
                priceTrackerChecked = checked
            )
        }
    }

    fun setSecondOption(checked: Boolean) {
        val current = state.value
        if (current is OnboardingState.NotificationSettings) {
            mutableState.value = current.copy(
                topStoriesChecked = checked
            )
        }
    }

    fun enableAll() {
        if (state.value is OnboardingState.NotificationsPrompt) {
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
        if (current is OnboardingState.Ready && current.skippable) {
            advance()
        }
    }

    private fun shouldAskDefaultBrowser(): Boolean {
        return !defaultBrowserUtils.isDefaultBrowser() && defaultBrowserUtils.canShowDefaultBrowserPrompt()
    }

    fun resetEvent() {
        mutableEvents.value = OnboardingEvent.None
    }

    fun finish() {
        viewModelScope.launch {
            onboardingPreferences.finishedPreference.set(true)
            mutableEvents.value = OnboardingEvent.Finish
        }
    }

    enum class OnboardingEvent {
        None,
        Finish,
        SetDefaultBrowser
    }
}
