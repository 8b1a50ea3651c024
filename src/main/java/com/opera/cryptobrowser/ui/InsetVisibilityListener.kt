/*
 * Shows the import bar only when the bottom inset is greater than zero, hides it otherwise, then
 * relayouts the bar.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import app.tabs.ui.SystemInsets

class InsetVisibilityListener(
  private val bar: View,
  private val nftImportUi: HomeUi,
  private val importBar: View
) : (SystemInsets) -> Unit {
  override fun invoke(insets: SystemInsets) {
    nftImportUi.setVisibleOrGone(importBar, insets.bottom > 0)
    bar.requestLayout()
  }
}
