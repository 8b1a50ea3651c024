/*
 * Sizes a bar's height to the bottom system inset and requests a new layout on each inset change.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import android.widget.FrameLayout
import app.tabs.ui.SystemInsets

class HeightInsetListener(
  private val bar: View,
  private val barParams: FrameLayout.LayoutParams
) : (SystemInsets) -> Unit {
  override fun invoke(insets: SystemInsets) {
    // While the IME is visible, the last height is kept rather than updated.
    if (!insets.isImeVisible) {
      barParams.height = insets.bottom
    }
    bar.requestLayout()
  }
}
