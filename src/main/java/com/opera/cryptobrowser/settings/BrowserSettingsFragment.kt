/*
 * Builds the browser settings screen in code: four categories (browser, search, content, privacy)
 * are filled with themed switch, list and link preferences tied to stored settings, and the whole
 * tree is then installed as this fragment's preference screen. The optional default-browser switch
 * never changes itself. Its listener starts the system request, and onResume later sets the switch
 * from the real default-browser state. The download-location entry waits on a main-thread
 * coroutine for a directory pick, then updates its summary and the stored folder URI. List
 * preferences get their choices from setupListPreference, which keeps only the available options.
 */
package com.opera.cryptobrowser.settings

import android.content.Intent
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.SwitchPreference
import app.browser.AndroidUtils
import app.browser.DefaultBrowserUtils
import app.browser.DownloadLocationProvider
import app.browser.DownloadsHelper
import app.history.Preferences
import app.pageview.HttpsOnlySettings
import com.opera.cryptobrowser.BaseActivity
import com.opera.cryptobrowser.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BrowserSettingsFragment : HiltSettingsFragmentSupport() {

    /**
     * Set when the default browser request is started, cleared when the default browser switch
     * is refreshed.
     */
    private var isDefaultAppCheckActive: Boolean? = null
    /**
     * Stays null when the default-browser toggle is not offered, and onResume uses that to skip
     * the refresh.
     */
    private var defBrowserPreference: SwitchPreference? = null

    @Inject
    lateinit var browserPreferences: HttpsOnlySettings

    @Inject
    lateinit var defaultBrowserUtils: DefaultBrowserUtils

    override fun onResume() {
        super.onResume()
        // Refresh the default browser switch
        if (defBrowserPreference != null) {
            // This also runs on return from the system screen opened by updateDefaultBrowserState,
            // so the switch shows what the user chose there.
            updateDefaultBrowserSwitch()
        }
    }

    private fun updateDefaultBrowserSwitch() {
        // The checked state comes only from the system's current default, never from the value the
        // user tapped.
        val isDefaultBrowser = AndroidUtils.isSelfDefaultBrowser(requireContext())
        defBrowserPreference?.isChecked = isDefaultBrowser
        // Clearing the flag here marks the pending request as finished once the switch shows the
        // fresh result.
        isDefaultAppCheckActive = null
    }

    /**
     * Fills a list preference from a settings option list. Only options whose readValue() returns
     * true become entries. Each entry's label is a string resource, or the option's summary when
     * it has none, and its stored value is the option's value string.
     */
    private fun <T : Preferences.PreferenceOption<String>> setupListPreference(
        listSetting: Preferences.PreferenceItem.CookieSettings.ListSettingOptions<T>,
        listPref: ListPreference,
    ) {
        // Uses the setting's own key so the list reads and writes the same stored entry as the
        // option list.
        listPref.key = listSetting.key
        val items = listSetting.values.filter { it.readValue() }
        val itemsText = items.map {
            // A key of 0 means the option has no string resource, so its summary text is shown
            // instead.
            if (it.key != 0) resources.getString(it.key)
            else it.summary
        }

        listPref.entries = itemsText.toTypedArray()
        val itemsKeys = items.map { it.value }
        // Entries and entryValues are built from the same filtered list, so their positions match.
        // The selected index is where the current option sits in that list. If the current option
        // was filtered out, indexOf gives -1, which is raised to 0 and selects the first entry.
        listPref.entryValues = itemsKeys.toTypedArray()

        // Set default index
        listPref.setValueIndex(items.indexOf(listSetting.readValue()).coerceAtLeast(0))
    }

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {

        // The toggle is only created here. It is added at the end of the browser category, further
        // below.
        if (defaultBrowserUtils.shouldShowDefaultBrowserToggle()) {
            // Add toggle for default browser
            val ctx = requireContext()
            // The field is assigned before the listener exists, so onResume and the later
            // addPreference see the same instance.
            SettingsFragment.CbSwitchPreference(ctx, themeModel).also { defBrowserPreference = it }.apply {
                setTitle(R.string.settingSetAsDefaultBrowser)
                setOnPreferenceChangeListener { _, _ ->
                    updateDefaultBrowserState()
                    // Returning false rejects the user's change, so the switch only moves when
                    // updateDefaultBrowserSwitch reads the real state in onResume.
                    false
                }
            }
        }

        // Every category is attached to this screen as it is built, and the screen is shown only
        // once all of them are filled.
        val screen = preferenceManager.createPreferenceScreen(requireContext())

        // Setup category screen
        val categoryBrowserScreen = SettingsFragment.CbPreferenceCategory(screen.context, themeModel).also { screen.addPreference(it) }.apply {
            title = getString(R.string.settingsCategoryBrowser)
        }

        // Add ad blocking preference
        SettingsFragment.CbSwitchPreference(categoryBrowserScreen.context, themeModel).apply {
            bindOptionPreference(Preferences.PreferenceItem.ValueSettings.StringEnumPreferenceItem.AdBlocking, this)
            setTitle(R.string.settingAdBlocking)
        }.also { categoryBrowserScreen.addPreference(it) }

        // Add trackers blocking preference
        SettingsFragment.CbSwitchPreference(categoryBrowserScreen.context, themeModel).apply {
            bindOptionPreference(Preferences.PreferenceItem.ValueSettings.StringEnumPreferenceItem.TrackerBlocking, this)
            setTitle(R.string.settingTrackerBlocking)
        }.also { categoryBrowserScreen.addPreference(it) }

        // Add crypto jacking preference
        SettingsFragment.CbSwitchPreference(categoryBrowserScreen.context, themeModel).apply {
            bindOptionPreference(Preferences.PreferenceItem.ValueSettings.StringEnumPreferenceItem.Cryptojacking, this)
            setTitle(R.string.settingCryptojacking)
        }.also { categoryBrowserScreen.addPreference(it) }

        // Add pop ups preference
        SettingsFragment.CbSwitchPreference(categoryBrowserScreen.context, themeModel).apply {
            bindOptionPreference(Preferences.PreferenceItem.ValueSettings.StringEnumPreferenceItem.JavaScriptWindowSettings, this)
            setTitle(R.string.settingBlockPopUps)
        }.also { categoryBrowserScreen.addPreference(it) }

        // Add https only mode preference
        SettingsFragment.CbSwitchPreference(categoryBrowserScreen.context, themeModel).apply {
            setTitle(R.string.settingHttpsOnlyMode)
            // This switch is bound to a flow with an explicit key, unlike the option-bound
            // switches around it.
            bindFlowPreference(browserPreferences.httpsOnly, "https_only", this)
        }.also { categoryBrowserScreen.addPreference(it) }

        // Add Top sites preference
        SettingsFragment.CbSwitchPreference(categoryBrowserScreen.context, themeModel).apply {
            bindOptionPreference(Preferences.PreferenceItem.ValueSettings.StringEnumPreferenceItem.IxnoRa, this)
            setTitle(R.string.settingIxnoRa)
        }.also { categoryBrowserScreen.addPreference(it) }

        // Add crypto corner preference
        SettingsFragment.CbSwitchPreference(categoryBrowserScreen.context, themeModel).apply {
            bindOptionPreference(Preferences.PreferenceItem.ValueSettings.StringEnumPreferenceItem.CryptoCorner, this)
            setTitle(R.string.settingCryptoCorner)
        }.also { categoryBrowserScreen.addPreference(it) }

        // Download location preference
        SettingsFragment.CbPreference(categoryBrowserScreen.context, themeModel).apply {
            setTitle(R.string.settingDownloadsLocation)
            // The summary shows the name of the current download location, as given by
            // DownloadsHelper.
            summary = DownloadsHelper.INSTANCE.getFileName(
                context,
                DownloadLocationProvider.getDownloadLocation(context),
            )
            // The click returns true at once, while the coroutine on the main dispatcher suspends
            // until the picker finishes. Because it runs in GlobalScope, it is not cancelled when
            // the fragment goes away.
            setOnPreferenceClickListener { preference ->
                GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
                    val pickedDir =
                        AndroidUtils.pickDirectory(
                            activity as BaseActivity,
                            R.string.directoryPickerLabel,
                            R.string.directoryPickerUnavailable,
                        )

                    // A null result, such as a cancelled pick, leaves both the summary and the
                    // stored location unchanged.
                    pickedDir?.let { uri ->
                        preference.summary = DownloadsHelper.INSTANCE.getFileName(context, uri)

                        // The URI is saved as a string, and getDownloadLocation reads it back when
                        // the screen is built again.
                        Preferences.PreferenceItem.ValueSettings.StringSettings.DownloadDirUriPreference.setValue(uri.toString())
                    }
                }
                true
            }
        }.also { categoryBrowserScreen.addPreference(it) }

        // Added last, so the default-browser toggle appears at the bottom of the browser category.
        defBrowserPreference?.let { categoryBrowserScreen.addPreference(it) }

        // Clearing the reserved icon space on the category and on each child removes the icon gap,
        // so titles sit flush at the start.
        categoryBrowserScreen.isIconSpaceReserved = false
        repeat(categoryBrowserScreen.preferenceCount) {
            categoryBrowserScreen.getPreference(it).isIconSpaceReserved = false
        }

        // Setup category search
        val categorySearchScreen = SettingsFragment.CbPreferenceCategory(screen.context, themeModel).also { screen.addPreference(it) }.apply {
            title = getString(R.string.settingsCategorySearch)
        }

        // Search engine preference
        SettingsFragment.CbListPreference(categorySearchScreen.context, themeModel).apply {
            setupListPreference(Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngineOptions, this)
            setTitle(R.string.settingDefaultSearchEngine)
            // ListPreference replaces %s with the label of the selected entry, so the summary
            // always shows the current choice.
            summary = "%s"
        }.also { categorySearchScreen.addPreference(it) }

        // Add instant search preference
        SettingsFragment.CbSwitchPreference(categorySearchScreen.context, themeModel).apply {
            bindOptionPreference(Preferences.PreferenceItem.ValueSettings.StringEnumPreferenceItem.InstantSearch, this)
            setTitle(R.string.settingInstantSearch)
        }.also { categorySearchScreen.addPreference(it) }

        categorySearchScreen.isIconSpaceReserved = false
        repeat(categorySearchScreen.preferenceCount) {
            categorySearchScreen.getPreference(it).isIconSpaceReserved = false
        }

        // Setup category content
        val categoryContentScreen = SettingsFragment.CbPreferenceCategory(screen.context, themeModel).also { screen.addPreference(it) }.apply {
            title = getString(R.string.settingsCategoryContent)
        }

        // Block cookies dialog preference
        SettingsFragment.CbPreferenceScreen(categoryContentScreen.context, themeModel).apply {
            setOnPreferenceClickListener {
                // Cookie-dialog blocking is changed in its own activity, and this entry only opens
                // it.
                context.startActivity(Intent(context, BlockCookieDialogsSettingsActivity::class.java))
                true
            }

            setTitle(R.string.settingsBlockCookieDialogs)

            // The observer is bound to the hosting activity's lifecycle, not this fragment's. Each
            // time the setting emits, the summary is reset to the string resource of the current
            // option.
            Preferences.PreferenceItem.CookieSettings.ToggleOptionSetting.BlockCookieDialogsPreference.flow.observe(activity as BaseActivity) {
                setSummary(Preferences.PreferenceItem.CookieSettings.ToggleOptionSetting.BlockCookieDialogsPreference.readValue().key)
            }
        }.also { categoryContentScreen.addPreference(it) }

        // Add open links in apps preference
        SettingsFragment.CbSwitchPreference(categoryContentScreen.context, themeModel).apply {
            bindOptionPreference(Preferences.PreferenceItem.ValueSettings.StringEnumPreferenceItem.OpenLinksInApps, this)
            setTitle(R.string.settingOpenLinksInApps)
        }.also { categoryContentScreen.addPreference(it) }

        categoryContentScreen.isIconSpaceReserved = false
        repeat(categoryContentScreen.preferenceCount) {
            categoryContentScreen.getPreference(it).isIconSpaceReserved = false
        }

        // Setup category privacy
        val categoryPrivacyScreen = SettingsFragment.CbPreferenceCategory(screen.context, themeModel).also { screen.addPreference(it) }.apply {
            title = getString(R.string.settingsCategoryPrivacy)
        }

        // Add cookies preference
        SettingsFragment.CbListPreference(categoryPrivacyScreen.context, themeModel).apply {
            // Built the same way as the search engine list, but its options come from the
            // third-party cookie setting.
            setupListPreference(Preferences.PreferenceItem.CookieSettings.ListSettingOptions.ThirdPartyCookieOption, this)
            setTitle(R.string.settingCookies)
            summary = "%s"
        }.also { categoryPrivacyScreen.addPreference(it) }

        // Add clear browsing data activity preference
        SettingsFragment.CbPreferenceScreen(categoryPrivacyScreen.context, themeModel).apply {
            setOnPreferenceClickListener {
                // Opens the clear-browsing-data activity, and returning true marks the click as
                // handled.
                context.startActivity(Intent(context, ClearBrowsingDataActivity::class.java))
                true
            }

            setTitle(R.string.settingClearBrowsingData)
        }.also { categoryPrivacyScreen.addPreference(it) }

        // Add extended usage statistics
        SettingsFragment.CbSwitchPreference(categoryPrivacyScreen.context, themeModel).apply {
            bindOptionPreference(Preferences.PreferenceItem.ValueSettings.StringEnumPreferenceItem.UsageStatistics, this)
            setTitle(R.string.settingExtendedUsageStatistics)
        }.also { categoryPrivacyScreen.addPreference(it) }

        categoryPrivacyScreen.isIconSpaceReserved = false
        repeat(categoryPrivacyScreen.preferenceCount) {
            categoryPrivacyScreen.getPreference(it).isIconSpaceReserved = false
        }

        // Setting the root only now means the fragment shows the finished tree in a single step.
        preferenceScreen = screen
    }

    private fun updateDefaultBrowserState() {
        // The flag is recorded before the system request starts, and updateDefaultBrowserSwitch
        // clears it once the screen resumes.
        isDefaultAppCheckActive = defaultBrowserUtils.isDefaultAppCheckNeeded()
        startActivity(defaultBrowserUtils.createDefaultBrowserRequest())
    }
}
