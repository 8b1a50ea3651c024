/*
 * Decides whether to show a bottom sheet that offers to make this browser the default, and loads a
 * string set from remote config. onCreate fetches that set into browserSet within the owner's
 * lifecycle scope. Each onStart checks shouldShowPrompt and, if it passes, shows the sheet through
 * the coordinator. The prompt needs all of these: the app is not default but can be set as
 * default, the prompt is neither dismissed nor disabled, two days have passed since the APK file
 * changed, and the sheet's title and subtitle are translated.
 */
package com.opera.cryptobrowser.bottomSheets.defaultBrowser.controllers

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.browser.DefaultBrowserUtils
import app.history.Preferences
import app.remoteconfig.DefaultBrowserHostsConfig
import app.sheet.BottomSheetCoordinator
import app.defaultbrowser.ui.DefaultBrowserSheet
import com.opera.cryptobrowser.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale
import kotlin.time.Duration.Companion.days

class DefaultBrowserController(private val context: Context, private val defaultBrowserUtils: DefaultBrowserUtils, private val coordinatedBottomSheetUI: BottomSheetCoordinator, private val configProvider: DefaultBrowserHostsConfig) : DefaultLifecycleObserver {

    companion object {
        /**
         * 2 days is 172,800,000 ms.
         */
        private val COOLDOWN_DURATION = 2.days.inWholeMilliseconds // time from last APK installation update
    }

    /**
     * Holds an empty set until the fetch in onCreate finishes, and also when that fetch yields
     * null.
     */
    private val _browserSet = MutableStateFlow<Set<String>>(emptySet())
    val browserSet: StateFlow<Set<String>> = _browserSet.asStateFlow()

    private fun getEnglishString(resId: Int): String {
        // A copy of the configuration, so forcing English does not alter the context's own
        // configuration.
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.ENGLISH)
        return context.createConfigurationContext(config).resources.getString(resId)
    }

    private fun getAppLastModified(): Long {
        // sourceDir is the APK path. If that file is missing, File.lastModified returns 0, so the
        // cooldown counts as already over.
        val app: ApplicationInfo = context.packageManager.getApplicationInfo("com.opera.cryptobrowser", 0)
        return File(app.sourceDir).lastModified()
    }

    private fun getLocalizedString(resId: Int): String {
        val config = Configuration(context.resources.configuration)
        // An unchanged copy, so the string resolves in the device's current locale.
        return context.createConfigurationContext(config).resources.getString(resId)
    }

    private fun hasTranslatedStrings(): Boolean {
        val config = Configuration(context.resources.configuration)
        // If the current locale is English, we assume the strings are fine
        if (config.locales[0].language == "en") return true

        // Compare specific resources to the English versions.
        // If they are different, translations are present (not just fallback)
        val titleEn = getEnglishString(R.string.set_default_browser_title)
        val titleLocal = getLocalizedString(R.string.set_default_browser_title)

        val subtitleEn = getEnglishString(R.string.set_default_browser_subtitle)
        val subtitleLocal = getLocalizedString(R.string.set_default_browser_subtitle)

        // Both strings must differ from English. If only the title is translated and the subtitle
        // falls back to English, this returns false.
        return titleEn != titleLocal && subtitleEn != subtitleLocal
    }

    private fun shouldShowPrompt(): Boolean {
        // Checks short-circuit left to right, so the package and resource lookups run only when
        // the earlier checks pass. Example: if the APK changed at time T, the prompt is allowed
        // from T + 172,800,000 ms.
        return !defaultBrowserUtils.isDefaultBrowser() && defaultBrowserUtils.canSetDefaultBrowser() && !Preferences.PreferenceItem.StringEnumPreferenceItem.DefaultBrowserPrompt.dismissed.readValue() && System.currentTimeMillis() >= getAppLastModified() + COOLDOWN_DURATION && Preferences.PreferenceItem.StringEnumPreferenceItem.DefaultBrowserPrompt.enabled.readValue() && hasTranslatedStrings() // Show prompt only if we have valid translations
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // This check runs on every start, so the sheet can show again each time the owner starts
        // while all conditions hold.
        if (shouldShowPrompt()) {
            showBottomSheet()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycleScope.launch {
            // The fetch result is cast without checking, and a null result becomes an empty set.
            @Suppress("UNCHECKED_CAST") val set = configProvider.fetch() as Set<String>?
            _browserSet.value = set ?: emptySet()
        }
    }

    fun showBottomSheet() {
        // The coordinator passes a value to this lambda, and the sheet's onDone calls that value's
        // perform.
        coordinatedBottomSheetUI.show({ DefaultBrowserSheet(onDone = it::perform) })
    }
}
