/*
 * Handles a confirm tap in one of two ways. Outside speed dial, it clears visibleState at once and
 * shows the star dialog. Inside speed dial, it calls openExternally and plays the Lottie
 * animation.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import app.browser.TintedLottieView
import kotlinx.coroutines.CoroutineScope

internal class PageOverflowConfirmHandler(
        private val x: MainOverflowUI,
        private val lottieView: TintedLottieView
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        if (!x.viewModel.isInSpeedDial()) {
            x.visibleState.update(false)
            x.showStarDialog()
        } else {
            x.viewModel.openExternally()
            lottieView.playAnimation()
            // The 200 ms delay lets the animation run on screen before visibleState is cleared on
            // the UI thread.
            lottieView.postDelayed(
                    { x.visibleState.update(false) }, 200)
        }
    }
}
