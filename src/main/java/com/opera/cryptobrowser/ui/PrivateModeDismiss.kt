/*
 * Zero-argument action that calls dismiss on the popup controller it holds.
 */
package com.opera.cryptobrowser.ui

import com.opera.cryptobrowser.ui.PopupController

internal class PrivateModeDismiss(private val popup: PopupController) : Function0<Unit> {
    override fun invoke() = popup.dismiss()
}
