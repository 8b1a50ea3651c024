/*
 * Builds the device settings screen in code: a switch for screen capture, an entry showing the
 * news device id, and a switch for forcing the rate sheet. The two switches are tied to their
 * stored items through bindOptionPreference. The id entry shows the stored id as its summary and
 * copies it to the clipboard on tap. The screen is attached to the fragment only after all three
 * entries are added.
 */
package com.opera.cryptobrowser.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.preference.Preference
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.settings.SettingsFragment.CbPreferenceScreen
import com.opera.cryptobrowser.settings.SettingsFragment.CbSwitchPreference
import app.history.Preferences

class DeviceSettingsFragment : SettingsFragmentBase() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        val context = screen.context

        val allowScreenCapturePreference =
            CbSwitchPreference(context, themeModel).apply {
                bindOptionPreference(
                    Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ScreenCapture.instance,
                    this
                )
                // Turned off so androidx.preference does not also save the switch state under its
                // own key.
                isPersistent = false
                setTitle(R.string.settingAllowScreenCapture)
            }
        screen.addPreference(allowScreenCapturePreference)

        val deviceIdPreference =
            CbPreferenceScreen(context, themeModel).apply {
                isPersistent = false
                setTitle(R.string.settingDeviceIdTitle)
                // Read once while the screen is built; if the stored id changes later, this
                // summary is not refreshed.
                summary = Preferences.PreferenceItem.StringEnumPreferenceItem.StringPreferenceItem.NewsDeviceIdPreference.instance.readValue()
                setOnPreferenceClickListener {
                    copyDeviceId(this, it)
                    true
                }
            }
        screen.addPreference(deviceIdPreference)

        val forceRatesPreference =
            CbSwitchPreference(context, themeModel).apply {
                bindOptionPreference(
                    Preferences.ForceRateSheet.instance,
                    this
                )
                isPersistent = false
                setTitle(R.string.force_rate_sheet)
            }
        screen.addPreference(forceRatesPreference)

        preferenceScreen = screen
    }

    private fun copyDeviceId(deviceIdPreference: CbPreferenceScreen, it: Preference?) : Boolean{
        // Reads the id again at tap time, so the clipboard gets the current value even when the
        // summary is stale; the toast is shown before the clip is set.
        val deviceId = Preferences.PreferenceItem.StringEnumPreferenceItem.StringPreferenceItem.NewsDeviceIdPreference.instance.readValue()
        Toast.makeText(deviceIdPreference.context, "deviceId $deviceId copied to clipboard", Toast.LENGTH_LONG).show()
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", deviceId))
        return true
    }
}
