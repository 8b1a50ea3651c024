/*
 * Switches bar padding for visibility: visible gives 50dp top plus topPaddingPx and 120dp bottom;
 * hidden gives 16dp top plus topPaddingPx and no bottom.
 */
package com.opera.cryptobrowser.ui

import org.jetbrains.anko.dip
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.topPadding

class PaddingToggleListener(private val bar: _LinearLayout, private val topPaddingPx: Int) :
  (Boolean) -> Unit {
  override fun invoke(onVisible: Boolean) {
    bar.topPadding = bar.dip(if (onVisible) 50 else 16) + topPaddingPx
    bar.bottomPadding = if (onVisible) bar.dip(120) else 0
  }
}
