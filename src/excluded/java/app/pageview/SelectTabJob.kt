/*
 * After the tab model has loaded, picks what to show when no page is visible: the most recent tab
 * if any exist, otherwise the start page.
 */
package app.pageview

import kotlinx.coroutines.CoroutineScope

internal class SelectTabJob(private val pageViewsController: PageViewsController) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        pageViewsController.tabModel.awaitLoaded()

        if (pageViewsController.activePageViewModel.url.value != null) {
            // A page is already shown
            return
        }

        when {
            // Select the most recent tab
            pageViewsController.tabModel.tabCount > 0 -> {
                // getRecentTabs(1) yields at most one tab; first() relies on tabCount being above
                // zero in this branch.
                val mostRecentTabId = pageViewsController.tabModel.getRecentTabs(1).first().id
                pageViewsController.selectTab(mostRecentTabId, false)
            }

            // No tabs exist
            pageViewsController.tabModel.tabCount == 0 -> pageViewsController.openStartPage(true)
        }
    }
}
