/*
 * Moves a clickable frame vertically from a Boolean signal: true shifts it by the page UI's bottom
 * bar translation minus the bottom bar height, and false returns it to zero.
 */
package com.opera.cryptobrowser.ui

import com.opera.cryptobrowser.R
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.dimen

class BottomBarTranslator(
    private val clickable: _FrameLayout,
    private val pageUi: PageUI
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any argument that is not a Boolean throws ClassCastException.
        clickable.translationY = if (p1 as Boolean) {
            pageUi.bottomBarTranslationFor(
                clickable,
                pageUi.getBottomOffset()
            ) - clickable.context.dimen(R.dimen.bottomBarHeight)
        } else {
            0f
        }
    }

}
