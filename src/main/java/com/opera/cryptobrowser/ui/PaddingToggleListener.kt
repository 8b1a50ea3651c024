package com.opera.cryptobrowser.ui

import org.jetbrains.anko.dip
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.topPadding

class PaddingToggleListener(private val bar: _LinearLayout, private val bottomPaddingPx: Int) :
  (Boolean) -> Unit {
  override fun invoke(onVisible: Boolean) {
    val bar = bar
    bar.topPadding = bar.dip(if (onVisible) 50 else 16) + bottomPaddingPx
    bar.bottomPadding = if (onVisible) bar.dip(120) else 0
  }
}
