/*
 * Fills an owned frame container with a choice dialog for a page view's external activity request:
 * a title, a separator and three full-width buttons. Each button reports one decision to the
 * TabWebView and then asks DialogUI to dismiss the dialog, so the page view hears the choice
 * before the dialog goes away. The first button is drawn in the theme highlight colour to set it
 * apart, while the other two use the normal text colour.
 */
package com.opera.cryptobrowser.ui

import app.pageview.TabWebView
import app.tabs.ui.tintBackground
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko._FrameLayout

internal class StartExternalActivityDialog(
        activity: BaseActivity2,
        private val dialogUI: DialogUI,
        private val pageView: TabWebView
) : OwnedViewController<BaseActivity2, _FrameLayout>(activity) {

    /**
     * All views go into one vertical layout, top to bottom: title, separator, "just once",
     * "always", cancel.
     */
    override fun bindContainer(container: _FrameLayout) {
        with(container) {

            verticalLayout {

                dialogTitle(R.string.startExternalActivityDialogTitle)
                dialogSeparator()

                // Only the first button uses this highlight colour; the other two use the plain
                // text colour.
                val buttonTextColour = themeColours.highlightColour()

                button(activity2.getString(R.string.startExternalActivityDialogJustOnce)) {

                    // All three buttons share this styling: a selectable background tinted with
                    // the accent colour, dialogItemPadding on both sides, and text case kept as
                    // written in the string resources.
                    backgroundResource = selectableBackground
                    tintBackground(themeColours.accentColour())
                    horizontalPadding = dialogItemPadding
                    textSize = 16f
                    isAllCaps = false
                    textColor = buttonTextColour

                    onClick {

                        // In all three handlers, the page view call comes before dismissDialog, so
                        // the choice is delivered while the dialog is still shown.
                        pageView.cancelPendingExternalActivity()
                        dialogUI.dismissDialog()

                    }

                }.lparams(width = matchParent, height = wrapContent) {

                    topMargin = dip(5)

                }

                button(activity2.getString(R.string.startExternalActivityDialogAlways)) {

                    backgroundResource = selectableBackground
                    tintBackground(themeColours.accentColour())
                    horizontalPadding = dialogItemPadding
                    textSize = 16f
                    isAllCaps = false
                    textColor = themeColours.textColour()

                    onClick {

                        // The "always" choice goes through rememberAlways, not through either of
                        // the pending-request calls that the other two buttons use.
                        pageView.rememberAlways()
                        dialogUI.dismissDialog()

                    }

                }.lparams(width = matchParent, height = wrapContent) {

                    topMargin = dip(5)

                }

                button(activity2.getString(R.string.buttonLabelCancel)) {

                    backgroundResource = selectableBackground
                    tintBackground(themeColours.accentColour())
                    horizontalPadding = dialogItemPadding
                    textSize = 16f
                    isAllCaps = false
                    textColor = themeColours.textColour()

                    onClick {

                        // Cancel maps to dismissPendingExternalActivity, a different call from the
                        // cancelPendingExternalActivity made by the first button.
                        pageView.dismissPendingExternalActivity()
                        dialogUI.dismissDialog()

                    }

                }.lparams(width = matchParent, height = wrapContent) {

                    topMargin = dip(5)

                }
            }
        }
    }
}
