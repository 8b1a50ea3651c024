package com.opera.cryptobrowser.settings

import com.opera.cryptobrowser.R

/**
 * The browser settings screen (opened from the settings panel of the main UI): hosts [BrowserSettingsFragment]
 * under the "Browser settings" top bar. Injected by the activity component (BrowserSettingsActivityInjector).
 */
class BrowserSettingsActivity : HiltBrowserSettingsActivityBase(R.string.overflowBrowserSettings, R.id.settingsLayoutId) {
    override fun getSettingsFragment(): SettingsFragment = BrowserSettingsFragment()
}
