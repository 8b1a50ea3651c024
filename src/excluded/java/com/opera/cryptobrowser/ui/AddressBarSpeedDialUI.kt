/*
 * Shows a speed-dial grid in the address-bar area, drawn by Compose inside the view that LazyUI
 * gets from createContent. Choosing a tile first drops focus from the activity's root content view
 * through SoftKeyboardHelper, then passes the URL to the page views controller. A tap anywhere on
 * the grid drops focus the same way.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.theme.AppTheme
import org.jetbrains.anko.AnkoContext
import pageview.PageViewsController
import app.speeddial.SpeedDialGrid
import app.speeddial.SpeedDialItem
import app.browser.NonNullMutableObservable
import app.browser.SoftKeyboardHelper

class AddressBarSpeedDialUI(
    activity: BaseActivity2,
    visible: NonNullMutableObservable<Boolean>,
    private val pageViewsController: PageViewsController,
) : LazyUI<BaseActivity2>(activity, visible) {

    /**
     * Uses the first child of android.R.id.content; if that view is not a ViewGroup or has no
     * children, nothing happens.
     */
    private fun clearContentFocus() {
        (activity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.let {
            SoftKeyboardHelper.clearFocus(activity, it)
        }
    }

    override fun createContent(ui: AnkoContext<BaseActivity2>): View {
        return ComposeView(ui.ctx).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.d_2)
            setContent {
                AppTheme {
                    // The grid receives the state holder itself, not its value, and remember keeps
                    // the same holder across recompositions; it starts empty.
                    val item = remember { mutableStateOf<List<SpeedDialItem>>(emptyList()) }

                    SpeedDialGrid(
                        { url ->
                            clearContentFocus()
                            pageViewsController.loadUrl(url)
                        },
                        {
                            // Not used on this page
                        },
                        item,
                        Modifier.pointerInput(Unit) {
                            // Every tap on the grid clears focus, not only a tile choice.
                            detectTapGestures(onTap = { clearContentFocus() })
                        },
                        true,
                        false,
                        true,
                    )
                }
            }
        }
    }
}
