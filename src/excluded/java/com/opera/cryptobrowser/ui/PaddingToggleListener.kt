package com.opera.cryptobrowser.ui

import org.jetbrains.anko.dip
import sq.k_2
import sq.z_2

class PaddingToggleListener(private val bar: z_2, private val bottomPaddingPx: Int) :
  (Boolean) -> Unit {
  override fun invoke(onVisible: Boolean) {
    val bar = bar
    k_2.f(bar, bar.dip(if (onVisible) 50 else 16) + bottomPaddingPx)
    k_2.b(bar, if (onVisible) bar.dip(120) else 0)
  }
}
