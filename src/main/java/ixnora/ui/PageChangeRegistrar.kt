/*
 * Configures a page change listener builder by adding an ImpressionLogger for this pager, so each
 * page change logs impressions for that page.
 */
package ixnora.ui

import androidx.viewpager.widget.ViewPager
import pagerlisteners.PageChangeListenerBuilder

class PageChangeRegistrar(
    private val pager: ViewPager,
    private val fragment: ExploreDappsFragment,
): (PageChangeListenerBuilder) -> Unit {
    override fun invoke(builder: PageChangeListenerBuilder) = registerPageChangeListener(builder)

    fun registerPageChangeListener(builder: PageChangeListenerBuilder) {
        // The logger is an (Int) -> Unit that takes the page position.
        builder.addListener(ImpressionLogger(pager, fragment))
    }
}
