/*
 * Adapts a two-argument callback to PageUI.switchTabViewPublic, passing along the possibly null
 * page view and the activation origin with the stored frame and page UI.
 */
package com.opera.cryptobrowser.ui

import com.opera.cryptobrowser.pageView.PageView
import com.opera.cryptobrowser.pageView.TabActivateOrigin
import org.jetbrains.anko._FrameLayout

internal class TabActivator(
    val clickable: _FrameLayout,
    val pageUi: PageUI
) : (PageView?, TabActivateOrigin) -> Unit {
    override fun invoke(p1: PageView?, p2: TabActivateOrigin) {
        PageUI.switchTabViewPublic(clickable, pageUi, p1, p2)
    }
}
