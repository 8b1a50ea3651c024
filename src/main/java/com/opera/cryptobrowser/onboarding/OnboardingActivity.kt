/*
 * Shows the onboarding screen in the app theme and sends the task to the background on back, so
 * onboarding can't be dismissed that way. It tints the system bars to the theme background, can
 * open the system default apps settings, and reports RESULT_OK before finishing when onboarding
 * completes.
 */
package com.opera.cryptobrowser.onboarding

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import app.compose.buttons.CBSurface
import app.theme.Theme
import com.opera.cryptobrowser.theme.AppTheme

class OnboardingActivity : HiltOnboardingActivity() {

    private fun launchManageDefaultApps() {
        val intent = Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
        // NEW_TASK lets the settings activity start in its own task rather than inside this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Prevent going back from the onboarding screen by pressing back.
            // i.e. show launcher
            BackHandler {
                // Passing true moves the task back whether or not this activity is its root.
                moveTaskToBack(true)
            }

            AppTheme {
                val backgroundColor = Theme.colors.background
                val isLightMode = Theme.colors.isLight
                val view = LocalView.current

                // Replace the status / nav bar colors
                LaunchedEffect(isLightMode) {
                    // Keyed on isLightMode only, so this reruns when light and dark mode switch; a
                    // background color change alone would not repaint the bars.
                    window.navigationBarColor = backgroundColor.toArgb()
                    window.statusBarColor = backgroundColor.toArgb()

                    val windowInsetsController = WindowInsetsControllerCompat(
                        window, view
                    )
                    // A light appearance draws dark bar icons, keeping them readable on a light
                    // background.
                    windowInsetsController.isAppearanceLightStatusBars = isLightMode
                    windowInsetsController.isAppearanceLightNavigationBars = isLightMode
                }

                CBSurface {
                    OnboardingScreen(
                        onSetDefaultBrowser = { launchManageDefaultApps() },
                        onFinish = {
                            setResult(RESULT_OK)
                            finish()
                        },
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}
