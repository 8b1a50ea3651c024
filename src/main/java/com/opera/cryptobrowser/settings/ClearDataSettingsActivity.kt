/*
 * Builds the Clear browsing data panel: a thin divider, then a frame holding one button, shown
 * under the container's title and preferences fragment. Pressing the button runs
 * clearBrowsingData. That method checks each clear option in turn, wipes only the chosen kinds of
 * data, shows a confirmation toast and closes the activity. The button is enabled only while at
 * least one option from SettingsCategories reads true, and the panel re-checks this whenever any
 * of those options' flows emits.
 */
package com.opera.cryptobrowser.settings

import android.graphics.Color
import android.view.Gravity
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.Button
import android.widget.Toast
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R
import app.dns.HttpClientBuilder
import app.history.HistoryModel
import app.history.PermissionStore
import app.history.Preferences
import app.history.SiteDataCleaner
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import ui.tintBackground

class ClearBrowsingDataSettingsUI(
    activity: BaseActivity2,
    private val okHttpClientBuilder: HttpClientBuilder,
    private val historyModel: HistoryModel,
    private val privateModeModel: SiteDataCleaner,
    private val siteSettings: PermissionStore
) : SettingsContainerView(
    activity,
    R.string.settingClearBrowsingData,
    ClearBrowsingDataPreferencesFragment()
) {

    /**
     * Assigned inside configureView, and updateClearButtonState reads it, so that method must not
     * run before the button is built or the lateinit access throws.
     */
    private lateinit var clearButton: Button

    private fun clearBrowsingData() {
        if (Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ClearHistory.instance.readValue()) {
            historyModel.clearAll()
        }

        if (Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ClearCookies.instance.readValue()) {
            // CookieManager removes cookies asynchronously, and no callback is passed, so nothing
            // here waits for that removal before the toast and finish.
            CookieManager.getInstance().removeAllCookies(null)
            privateModeModel.clearSiteData()
            WebStorage.getInstance().deleteAllData()
        }

        if (Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ClearCache.instance.readValue()) {
            // A throwaway WebView is built only to call clearCache; WebView's cache is per
            // application, and passing true also deletes the disk files.
            WebView(activity2).clearCache(true)
            okHttpClientBuilder.cache.evictAll()
        }

        if (Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ClearSiteSettings.instance.readValue()) {
            siteSettings.clearPermissions()
        }

        if (Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ResetNetwork.instance.readValue()) {
            Preferences.PreferenceItem.StringEnumPreferenceItem.EthereumNetworkPreference.NetworkChoice.instance.setValue(
                1
            )
            Preferences.PreferenceItem.StringEnumPreferenceItem.EthereumNetworkPreference.NetworkType.instance.setValue(
                0
            )
            Preferences.PreferenceItem.StringEnumPreferenceItem.RussianLocationPreference.LocationOverride.instance.setValue(
                1L
            )
        }

        val toast = Toast.makeText(
            activity2,
            R.string.settingClearConfirmation,
            Toast.LENGTH_SHORT
        )
        toast.show()
        activity2.finish()
    }

    /**
     * Maps each category to its current value and looks for any true. For values [false, true,
     * false] the button is enabled, while an empty list or all false disables it. The tint is
     * reapplied after isEnabled changes so the look matches the new state.
     */
    private fun updateClearButtonState() {
        val anyEnabled = SettingsCategories.getCategories()
            .map { it.readValue() }
            .contains(true)
        clearButton.isEnabled = anyEnabled
        clearButton.applyButtonEnabledTint()
    }

    override fun configureView(panel: _LinearLayout) = panel.run {
        view {
            backgroundColor = Color.LTGRAY
        }.lparams(matchParent, dip(1))

        frameLayout {
            clearButton = button {
                textColor = themeColours.buttonTextColour
                backgroundResource = selectableBackgroundRes
                tintBackground(rippleColour = themeColours.rippleColour)
                padding = dip(16)
                onClick {
                    clearBrowsingData()
                }
                setText(R.string.settingClearDataButton)
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER_VERTICAL or Gravity.END
                margin = dip(4)
            }
        }.lparams(matchParent, dip(60))
        // Runs only after clearButton is assigned above, giving the initial enabled state before
        // any flow emits.
        updateClearButtonState()

        for (category in SettingsCategories.getCategories()) {
            // Registers one observer per category, with activity2 as owner, so toggling any option
            // re-runs the enabled check.
            category.flow.observe(activity2, {
                updateClearButtonState()
            })
        }
    }
}
