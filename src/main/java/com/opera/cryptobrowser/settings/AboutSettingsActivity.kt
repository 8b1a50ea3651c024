package com.opera.cryptobrowser.settings

import com.opera.cryptobrowser.R

/**
 * The about screen (opened from the settings panel of the main UI): hosts [MainSettingsFragment] (EULA, privacy
 * statement, terms, credits, version, installation id) under the "About" top bar. Injected by the activity
 * component (AboutSettingsEntryPoint).
 */
class AboutSettingsActivity : HiltAboutSettingsActivity(R.string.settingsCategoryAbout, R.id.settingsLayoutId) {
    override fun getSettingsFragment(): SettingsFragment = MainSettingsFragment()
}
