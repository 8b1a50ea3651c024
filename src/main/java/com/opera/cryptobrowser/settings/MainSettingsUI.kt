package com.opera.cryptobrowser.settings

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.browser.MediatorObservable
import app.browser.NonNullMutableObservable
import app.ui.MainTab
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.theme.AppTheme
import com.opera.cryptobrowser.ui.LazyUI
import java.net.URLEncoder
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

/**
 * The settings panel of the main screen: shown while the main UI is on the settings tab; its entries open the
 * settings screens (browser, notifications, tester mode, about) or the feedback page in a new tab, and its theme
 * entry opens the theme sheet of [MainSettingScreen].
 */
class MainSettingsUI(
    activity: MainActivity,
    private val mainUiState: NonNullMutableObservable<MainTab>,
) : LazyUI<MainActivity>(activity, createVisibility(mainUiState)) {

    private val userAgent: String
        get() = WebView(activity).settings.userAgentString

    private fun onSettingClicked(setting: SettingsCategory) {
        when (setting) {
            SettingsCategory.BROWSER -> startActivity("BrowserSettingsActivity")
            SettingsCategory.TESTER_MODE -> startActivity("TesterModeSettingsActivity")
            SettingsCategory.NOTIFICATIONS -> startActivity("PushNotificationSettingsActivity")
            SettingsCategory.FEEDBACK -> {
                val url = FEEDBACK_URL + URLEncoder.encode(userAgent, "utf-8")
                activity.startActivity(MainActivity.createNavigateIntent(activity, url))
            }
            SettingsCategory.ABOUT -> startActivity("AboutSettingsActivity")
            SettingsCategory.THEME -> Unit
        }
    }

    // The settings screens are activities of this package (declared in the manifest); named by class name so that
    // the panel does not depend on how each screen is built.
    private fun startActivity(simpleName: String) {
        activity.startActivity(Intent().setClassName(activity, "${javaClass.`package`!!.name}.$simpleName"))
    }

    override fun buildView(ui: AnkoContext<MainActivity>): View =
        ui.ankoView({ ComposeView(it) }, 0) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AppTheme {
                    MainSettingScreen(::onSettingClicked, activity::onBackPressed, Modifier.fillMaxSize())
                }
            }
        }

    companion object {
        private const val FEEDBACK_URL =
            "https://support.example/servicedesk/customer/portal/20/group/34/create/87?customfield_10072="

        // Visible while the main UI state is the settings tab.
        private fun createVisibility(mainUiState: NonNullMutableObservable<MainTab>): MediatorObservable<Boolean> =
            MediatorObservable(false).apply {
                addSources(mainUiState) { mainUiState.value == MainTab.Settings }
            }
    }
}
