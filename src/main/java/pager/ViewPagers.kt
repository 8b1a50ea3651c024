package pager

import androidx.viewpager.widget.ViewPager
import pagerlisteners.PageChangeListenerBuilder

/** Adds a page change listener whose handlers [init] registers. */
fun ViewPager.attach(init: (PageChangeListenerBuilder) -> Unit) {
    addOnPageChangeListener(PageChangeListenerBuilder().also(init))
}
