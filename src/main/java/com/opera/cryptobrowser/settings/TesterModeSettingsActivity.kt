package com.opera.cryptobrowser.settings

import com.opera.cryptobrowser.R

/**
 * The tester mode screen (an entry of the settings panel while tester mode is on): hosts [DeviceSettingsFragment]
 * (screen capture, the device id to copy, forcing the rate sheet). Injected by the activity component.
 */
class TesterModeSettingsActivity :
    TesterModeSettingsActivityBase(R.string.settingsCategoryTesterMode, R.id.settingsLayoutId) {
    override fun getSettingsFragment(): SettingsFragment = DeviceSettingsFragment()
}
