/*
 * Forwards each boolean it receives to the scan line view's setAnimate.
 */
package com.opera.cryptobrowser.ui

import app.tabs.ui.ScanLineView

class BarcodeAnimateUpdater(
        private val indicator: ScanLineView
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        indicator.setAnimate(it)
    }
}
