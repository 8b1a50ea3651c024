/*
 * Reacts to inset changes by tracking keyboard visibility in visibleFlag. A shown IME sets the
 * flag at once, a hidden IME clears it inside a coroutine, and the view is always laid out again.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import app.tabs.ui.SystemInsets
import app.ui.MainTab
import kotlinx.coroutines.launch

class MainUiLayoutListener(
    private val view: View,
    private val mainUi: MainUI
) : (SystemInsets?) -> Unit {

    override fun invoke(it: SystemInsets?) {
        // Read before the launch, so Search mode returns to Browser only if the flag was set
        // before the keyboard hid.
        val clearExtension = mainUi.mainViewModel.visibleFlag.value &&
                (mainUi.modeState.value == MainTab.Search)
        // The insets must not be null; a null value throws here.
        if (!it!!.isImeVisible) {
            mainUi.lifecycleScope.launch {
                mainUi.mainViewModel.visibleFlag.set(false)
                if (clearExtension) {
                    mainUi.modeState.set(MainTab.Browser)
                }
            }
        } else {
            mainUi.mainViewModel.visibleFlag.set(true)
        }
        view.requestLayout()
    }
}
