/*
 * Builds the main screen's top bar as a focusable, clickable frame holding one row as tall as the
 * address bar. The row has a bold welcome title in a weighted column on the left and an overflow
 * button on the right. Pressing the button only tells the shared OverflowViewModel to show its
 * menu, so showing the menu is left to whatever observes that view model.
 */
package com.opera.cryptobrowser.ui

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import app.ui.OverflowViewModel
import views.tintBackground

class MainUITopBar(
        activity: MainActivity,
        private val overflowViewModel: OverflowViewModel
    ) : BaseActivityUI(activity) {

    override fun createView(ui: AnkoContext<*>): View = ui.frameLayout {
        // Because the frame is clickable and focusable in touch mode, it consumes taps and can
        // take focus, so they do not pass through to views behind the bar.
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        val addressBarHeight = dimen(R.dimen.addressbarHeight)
        linearLayout {
            paddingStart(dip(18))

            verticalLayout {
                textView {
                    setTypeface(typeface, Typeface.BOLD)
                    setText(R.string.mainUIWelcomeBack)
                    setTextColor(themeColours.textColor())
                    textSize = 16f
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.CENTER
                }
            }.lparams(wrapContent, wrapContent, 1f) {
                marginStart = dip(12)
                gravity = Gravity.CENTER
            }

            frameLayout {
                val backgroundRes = selectableBorderlessRes
                imageButton {
                    setPadding(0, 0, 0, 0)
                    imageResource = R.drawable.more
                    backgroundResource = backgroundRes
                    tintBackground(themeColours.buttonBackground())
                    setColorFilter(themeColours.textColor())
                    onClick { overflowViewModel.setMenuVisible() }
                }.lparams(dip(36), matchParent)
            }.lparams(wrapContent, matchParent) {
                gravity = Gravity.RIGHT
                marginEnd = dip(8)
            }
        }.lparams(matchParent, addressBarHeight)
    }

}
