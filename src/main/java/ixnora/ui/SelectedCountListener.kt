/*
 * Enables the text view only when the count is at least one, and colors it with the fragment's
 * enabled or disabled color.
 */
package ixnora.ui

import android.widget.TextView
import com.opera.cryptobrowser.uiModels.IxnoRaViewModel
import dsl.applyTextColor

class SelectedCountListener(
    private val view: TextView,
    private val fragment: ExploreDappsFragment,
) : IxnoRaViewModel.Listener {
    override fun onCountChanged(count: Int) {
        view.isEnabled = count > 0
        view.applyTextColor(
            if (view.isEnabled) {
                fragment.colors.enabledColor
            } else {
                fragment.colors.disabledColor
            },
        )
    }
}
