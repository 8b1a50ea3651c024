/*
 * Forwards each chosen theme option unchanged to onSelected, as a one-argument function object.
 */
package com.opera.cryptobrowser.settings

import app.history.Preferences

internal class ThemeSelectionHandler(val onSelected: (option: Preferences.ThemeSetting.Option) -> Unit) : Function1<Preferences.ThemeSetting.Option, Unit> {
  override fun invoke(option: Preferences.ThemeSetting.Option): Unit = onSelected(option)
}
