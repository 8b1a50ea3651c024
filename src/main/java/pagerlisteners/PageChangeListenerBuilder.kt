package pagerlisteners

import androidx.viewpager.widget.ViewPager

/** A page change listener built from handlers: each one [addListener] registers is called with the selected page. */
class PageChangeListenerBuilder : ViewPager.SimpleOnPageChangeListener() {
    private val listeners = mutableListOf<(Int) -> Unit>()

    fun addListener(listener: (Int) -> Unit) {
        listeners.add(listener)
    }

    override fun onPageSelected(position: Int) {
        listeners.forEach { it(position) }
    }
}
