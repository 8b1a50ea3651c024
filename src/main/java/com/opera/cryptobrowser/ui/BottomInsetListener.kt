/*
 * Pushes a bar above the bottom system inset by setting its coordinator bottom margin to that
 * inset and requesting a new layout.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.tabs.ui.SystemInsets

class BottomInsetListener(
  private val bar: View,
  private val barParams: CoordinatorLayout.LayoutParams
) : (SystemInsets) -> Unit {
  override fun invoke(insets: SystemInsets) {
    barParams.bottomMargin = insets.bottom
    bar.requestLayout()
  }
}
