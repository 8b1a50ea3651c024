/*
 * Builds the settings category list for a composer: each invocation emits a column node, then a
 * first child sized to 16 dp, then one CategorySettingItem per category. The theme item calls P()
 * on sheetState from a coroutine on scope. The browser, notifications, feedback, tester mode (only
 * when testerMode is true) and about items each pass their SettingsCategory to onSelected.
 */
package com.opera.cryptobrowser.settings

import androidx.compose.ui.platform.CompositionLocalsKt
import com.opera.cryptobrowser.R
import g1.Applier
import g1.ComposablesKt
import g1.Composer
import g1.ComposerKt
import g1.SkippableUpdater
import g1.Updater
import h3.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import l2.LayoutKt
import n2.ComposeUiNode
import app.history.Preferences
import s1.Alignment
import s1.Modifier
import t0.Arrangement
import t0.ColumnKt
import t0.SizeKt

/**
 * Holds what the list needs on each invocation: theme supplies the theme item's label, testerMode
 * adds one item, and scope with sheetState serve the theme item's click.
 */
internal class SettingsListContent(
  val theme: Preferences.ThemeSetting.Option?,
  val onSelected: (category: SettingsCategory) -> Unit,
  val `$changed`: Int,
  val testerMode: Boolean,
  val scope: CoroutineScope,
  val sheetState: c1.e1_2
) : Function3<t0.l0_2, Composer, Int, Unit> {
  override operator fun invoke(it: t0.l0_2, `$composer`: Composer, `$changed`: Int) {
    // The body runs unless the masked bits equal 0x10 and s() returns true; only in that case is
    // A() called instead. For example, 0x11 masks to 0x11 and always runs the body, while 0x10
    // masks to 0x10 and leaves the choice to s().
    if (`$changed` and 0x51 != 0x10 || !`$composer`.s()) {
      if (ComposerKt.O()) {
        ComposerKt.Z(152268695, `$changed`, -1, "com.opera.cryptobrowser.settings.MainSettingsContent.<anonymous>.<anonymous> (MainSettingsScreen.kt:232)")
      }
      val modifier = Modifier.w
      val scrollModifier = q0.x0_2.d(modifier, q0.x0_2.a(0, `$composer`, 0, 1), false, null, false, 14, null)
      `$composer`.e(-483455358)
      val measurePolicy = ColumnKt.a(Arrangement.a.f(), Alignment.a.j(), `$composer`, 0)
      `$composer`.e(-1323940314)
      val density = `$composer`.N(CompositionLocalsKt.e())
      val layoutDirection = `$composer`.N(CompositionLocalsKt.j())
      val viewConfiguration = `$composer`.N(CompositionLocalsKt.n())
      val nodeCompanion = ComposeUiNode.s
      val factory = nodeCompanion.a()
      val materialized = LayoutKt.b(scrollModifier)
      if (!(`$composer`.u() is Applier<*>)) {
        ComposablesKt.c()
      }
      `$composer`.r()
      // m() picks the path: when it is true, factory from the ComposeUiNode companion is passed to
      // x(); otherwise F() is called.
      if (`$composer`.m()) {
        `$composer`.x(factory)
      } else {
        `$composer`.F()
      }
      `$composer`.t()
      val updater = Updater.a(`$composer`)
      // The measure policy, density, layout direction and view configuration read through N() are
      // each handed to the updater with their matching companion accessor.
      Updater.c(updater, measurePolicy, nodeCompanion.d())
      Updater.c(updater, density, nodeCompanion.b())
      Updater.c(updater, layoutDirection, nodeCompanion.c())
      Updater.c(updater, viewConfiguration, nodeCompanion.f())
      `$composer`.h()
      materialized.invoke(SkippableUpdater.a(SkippableUpdater.b(`$composer`)), `$composer`, 0)
      `$composer`.e(2058660585)
      `$composer`.e(-1163856341)
      t0.x0_2.a(SizeKt.o(modifier, Dp.m(16f)), `$composer`, 6)
      // A null theme gives a null label through the safe call. The click launches a coroutine on
      // scope, so P() runs there and the click handler returns at once.
      CategorySettingItem(R.string.settingTheme, theme?.labelRes(), R.drawable.ic_settings_theme, {
        scope.launch { sheetState.P() }
      }, `$composer`, 0, 0)
      // Click handlers are remembered and recreated only when onSelected changes
      `$composer`.e(1157296644)
      val browserChanged = `$composer`.O(onSelected)
      var onBrowser = `$composer`.f()
      if (browserChanged || onBrowser == Composer.a.a()) {
        onBrowser = {
          onSelected(SettingsCategory.BROWSER)
        }
        `$composer`.G(onBrowser)
      }
      `$composer`.K()
      CategorySettingItem(R.string.overflowBrowserSettings, null, R.drawable.ic_settings_browser, onBrowser as () -> Unit, `$composer`, 0, 2)
      `$composer`.e(1157296644)
      val notificationsChanged = `$composer`.O(onSelected)
      var onNotifications = `$composer`.f()
      if (notificationsChanged || onNotifications == Composer.a.a()) {
        onNotifications = {
          onSelected(SettingsCategory.NOTIFICATIONS)
        }
        `$composer`.G(onNotifications)
      }
      `$composer`.K()
      CategorySettingItem(R.string.settingsCategoryPushNotifications, null, R.drawable.ic_settings_push_notificaion, onNotifications as () -> Unit, `$composer`, 0, 2)
      `$composer`.e(1157296644)
      val feedbackChanged = `$composer`.O(onSelected)
      var onFeedback = `$composer`.f()
      if (feedbackChanged || onFeedback == Composer.a.a()) {
        onFeedback = {
          onSelected(SettingsCategory.FEEDBACK)
        }
        `$composer`.G(onFeedback)
      }
      `$composer`.K()
      CategorySettingItem(R.string.settingFeedback, null, null, onFeedback as () -> Unit, `$composer`, 0, 6)
      // This e() call and the K() after the if both run whatever testerMode is, so the composer
      // calls around the optional item are the same in both cases.
      `$composer`.e(1804563196)
      if (testerMode) {
        `$composer`.e(1157296644)
        val testerModeChanged = `$composer`.O(onSelected)
        var onTesterMode = `$composer`.f()
        if (testerModeChanged || onTesterMode == Composer.a.a()) {
          onTesterMode = {
            onSelected(SettingsCategory.TESTER_MODE)
          }
          `$composer`.G(onTesterMode)
        }
        `$composer`.K()
        CategorySettingItem(R.string.settingsCategoryTesterMode, null, null, onTesterMode as () -> Unit, `$composer`, 0, 6)
      }
      `$composer`.K()
      `$composer`.e(1157296644)
      val aboutChanged = `$composer`.O(onSelected)
      var onAbout = `$composer`.f()
      if (aboutChanged || onAbout == Composer.a.a()) {
        onAbout = {
          onSelected(SettingsCategory.ABOUT)
        }
        `$composer`.G(onAbout)
      }
      `$composer`.K()
      CategorySettingItem(R.string.settingsCategoryAbout, null, null, onAbout as () -> Unit, `$composer`, 0, 6)
      // These K() and L() calls mirror, in reverse, the e() and r() calls made before the
      // children; adding or removing one side alone changes the order the composer sees.
      `$composer`.K()
      `$composer`.K()
      `$composer`.L()
      `$composer`.K()
      `$composer`.K()
      if (ComposerKt.O()) {
        ComposerKt.Y()
      }
    } else {
      `$composer`.A()
    }
  }
}
