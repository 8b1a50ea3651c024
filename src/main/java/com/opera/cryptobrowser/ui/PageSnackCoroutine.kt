/*
 * A suspend callback that ignores its scope and view and hides the soft keyboard from the current
 * focus, using the page UI's activity and the frame's root view.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import app.browser.SoftKeyboardHelper
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko._FrameLayout

internal class PageSnackCoroutine(
    private val ui: PageUI,
    private val frame: _FrameLayout
) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        SoftKeyboardHelper.instance.hideKeyboardFromFocus(
            ui.activity2,
            frame.rootView
        )
    }
}
