package com.opera.cryptobrowser.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.history.Preferences.Browsing.Web.Display.DarkWebPagesPreference
import app.history.Preferences.Browsing.Web.Display.DarkWebPagesPreference.ToggleState
import app.history.Preferences.ThemePreference
import app.history.Preferences.Theme.Entry as ThemeEntry

class ThemeSettingsViewModel : ViewModel() {
    val themeFlow = kotlinx.coroutines.flow.f_2.q(ThemePreference.observable.liveData.asFlow())
        .stateIn(viewModelScope, SharingStarted.c(), ThemeEntry.Dark)

    val featureEnabledFlow = kotlinx.coroutines.flow.f_2.q(DarkWebPagesPreference.observable.liveData.asFlow())
        .map { it == ToggleState.Enabled }
        .stateIn(viewModelScope, SharingStarted.c(), false)

    fun setFeatureEnabled(enabled: Boolean) {
        DarkWebPagesPreference.setValue(
            if (enabled) ToggleState.Enabled
            else ToggleState.Disabled)
    }

    fun selectTheme(entry: ThemeEntry) {
        ThemePreference.setValue(entry)
    }
}
