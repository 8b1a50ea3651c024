/*
 * Renders the settings top bar: when invoked with a composer, it resolves the settings title and
 * back label as strings and passes them, with an icon value, a modifier and onBack, to
 * SettingsTopAppBar.
 */
package com.opera.cryptobrowser.settings

import com.opera.cryptobrowser.R
import g1.Composer
import g1.ComposerKt
import app.resources2.StringResources_androidKt
import s1.Modifier
import t0.h1_2

internal class SettingsTopBarContent(val onBack: () -> Unit, val `$changed`: Int) : Function2<Composer, Int, Unit> {
  override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
    // For example, 0b0010 or 0b0110 masks to 0b0010, so A() is called only if s() is true; 0b0011
    // masks to 0b0011 and always draws.
    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.s()) {
      if (ComposerKt.O()) {
        ComposerKt.Z(-1725585122, `$changed`, -1, "com.opera.cryptobrowser.settings.MainSettingsContent.<anonymous>.<anonymous> (MainSettingsScreen.kt:224)")
      }
      // The shifted mask uses the constructor's $changed, not the parameter; for example, 0x10000
      // shr 3 is 0x2000, and 0x2000 and 57344 stays 0x2000.
      SettingsTopAppBar(StringResources_androidKt.a(R.string.overflowSettings, `$composer`, 0), e1.a_2.a(d1.a_2.a), StringResources_androidKt.a(R.string.back, `$composer`, 0), h1_2.c(Modifier.w), onBack, `$composer`, this.`$changed` shr 3 and 57344, 0)
      if (ComposerKt.O()) {
        ComposerKt.Y()
      }
    } else {
      `$composer`.A()
    }
  }
}
