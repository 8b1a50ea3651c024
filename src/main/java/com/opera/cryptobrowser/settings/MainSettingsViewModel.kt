/*
 * Keeps the main settings screen's state as one StateFlow. Three preference LiveData streams,
 * collected in viewModelScope, feed that state, and the screen's calls edit it. Theme and
 * dark-page choices stay staged in the state until saveSettings writes them back to the
 * preferences, and refreshFromSettings drops the staged edits. Every update copies the current
 * UiState, so each writer changes only its own fields.
 */
package com.opera.cryptobrowser.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.history.Preferences.Entry.Values.Flags.TesterModePreference
import app.history.Preferences.Browsing.Web.Display.DarkWebPagesPreference
import app.history.Preferences.Browsing.Web.Display.DarkWebPagesPreference.ToggleState.Disabled
import app.history.Preferences.Browsing.Web.Display.DarkWebPagesPreference.ToggleState.Enabled
import app.history.Preferences.ThemePreference
import app.history.Preferences.Theme.Entry as Theme

/**
 * MainSettingsViewModel is a ViewModel for the main & root settings screen.
 */
class MainSettingsViewModel : ViewModel() {
    /**
     * currentTheme is the stored theme and selectedTheme is the staged one; darkWebPageAllowed is
     * false only when the theme in question is Light.
     */
    data class UiState(
        val showTesterMode: Boolean,
        val currentTheme: Theme?,
        val selectedTheme: Theme?,
        val forceDarkWebPage: Boolean,
        val darkWebPageAllowed: Boolean
    )

    /**
     * These defaults hold until each preference flow first emits.
     */
    private val mutableState = MutableStateFlow(UiState(
        showTesterMode = false,
        currentTheme = null,
        selectedTheme = null,
        forceDarkWebPage = false,
        darkWebPageAllowed = false
    ))
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()

    init {
        /**
         * A null tester-mode value is mapped to false before it reaches the state.
         */
        TesterModePreference.instance.flow.liveData.asFlow()
            .map { it ?: false }
            .onEach { showTesterMode ->
                mutableState.value = mutableState.value.copy(showTesterMode = showTesterMode)
            }.launchIn(viewModelScope)

        /**
         * A stored theme emission also overwrites selectedTheme, so an unsaved pick is lost
         * whenever this preference emits.
         */
        ThemePreference.instance.flow.liveData.asFlow()
            .onEach { theme ->
                mutableState.value = mutableState.value.copy(
                    currentTheme = theme,
                    selectedTheme = theme,
                    darkWebPageAllowed = theme != Theme.Light
                )
            }.launchIn(viewModelScope)

        DarkWebPagesPreference.instance.flow.liveData.asFlow()
            .onEach { status ->
                mutableState.value = mutableState.value.copy(forceDarkWebPage = status == Enabled)
            }.launchIn(viewModelScope)
    }

    private fun saveForceDarkWebPage() {
        val status = if (mutableState.value.forceDarkWebPage) Enabled else Disabled
        DarkWebPagesPreference.instance.setValue(status)
    }

    private fun saveSelectedTheme() {
        // With no selection the theme is not written, but saveSettings still writes the dark-page
        // flag.
        val theme = mutableState.value.selectedTheme ?: return
        ThemePreference.instance.setValue(theme)
    }

    fun saveSettings() {
        saveSelectedTheme()
        saveForceDarkWebPage()
    }

    fun setSelectedTheme(selection: Theme) {
        mutableState.value = mutableState.value.copy(
            selectedTheme = selection,
            darkWebPageAllowed = selection != Theme.Light
        )
    }

    /**
     * Reads the dark-page value directly instead of waiting for its flow; if currentTheme is still
     * null, null != Light makes darkWebPageAllowed true.
     */
    fun refreshFromSettings() {
        val theme = mutableState.value.currentTheme
        val forceDarkWebPage = DarkWebPagesPreference.instance.readValue() == Enabled
        val darkWebPageAllowed = theme != Theme.Light

        mutableState.value = mutableState.value.copy(
            selectedTheme = theme,
            forceDarkWebPage = forceDarkWebPage,
            darkWebPageAllowed = darkWebPageAllowed
        )
    }

    fun setForceDarkWebPage(forceDarkWebPage: Boolean) {
        mutableState.value = mutableState.value.copy(forceDarkWebPage = forceDarkWebPage)
    }

    // The names the settings screen calls these by.
    fun onThemeSelected(selection: Theme) = setSelectedTheme(selection)

    fun onForceDarkWebPageChanged(forceDarkWebPage: Boolean) = setForceDarkWebPage(forceDarkWebPage)

    /**
     * Saves both staged fields, not only the theme.
     */
    fun applyThemeChanges() = saveSettings()

    fun resetThemeChanges() = refreshFromSettings()
}
