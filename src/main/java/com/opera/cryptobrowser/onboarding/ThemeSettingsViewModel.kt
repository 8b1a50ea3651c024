/*
 * Bridges two stored preferences, the app theme and the dark web pages toggle, to observable
 * state. Each LiveData becomes a de-duplicated StateFlow kept hot in viewModelScope. Two setters
 * write new values back to the same preferences that those flows read.
 */
package com.opera.cryptobrowser.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.history.Preferences.Browsing.Web.Display.DarkWebPagesPreference
import app.history.Preferences.Browsing.Web.Display.DarkWebPagesPreference.ToggleState
import app.history.Preferences.ThemePreference
import app.history.Preferences.Theme.Entry as ThemeEntry

class ThemeSettingsViewModel : ViewModel() {
    /**
     * Started eagerly, so the flow collects even before any reader subscribes; until the LiveData
     * emits, readers see ThemeEntry.Dark.
     */
    val themeFlow = ThemePreference.observable.liveData.asFlow().distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, ThemeEntry.Dark)

    /**
     * Only ToggleState.Enabled maps to true; any other state reads as false, which is also the
     * initial value.
     */
    val featureEnabledFlow = DarkWebPagesPreference.observable.liveData.asFlow().distinctUntilChanged()
        .map { it == ToggleState.Enabled }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Writes Enabled for true and Disabled for false, so the mapping in featureEnabledFlow turns
     * the stored state back into the same boolean.
     */
    fun setFeatureEnabled(enabled: Boolean) {
        DarkWebPagesPreference.setValue(
            if (enabled) ToggleState.Enabled
            else ToggleState.Disabled)
    }

    fun selectTheme(entry: ThemeEntry) {
        ThemePreference.setValue(entry)
    }
}
