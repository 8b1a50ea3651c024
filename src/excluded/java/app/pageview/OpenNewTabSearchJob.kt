/*
 * Opens a search for the given text in a new tab and reports it to the controller; the Boolean
 * passed to invoke decides whether the new tab is selected.
 */
package app.pageview

import app.browser.SearchEngineRegistry

internal class OpenNewTabSearchJob(
    private val searchText: String,
    private val pageViewsController: PageViewsController
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(selected: Boolean) {
        val searchTextUrlWithContext = PageViewsController.UrlWithContext(
            SearchEngineRegistry.instance.buildCurrentSearchUrl(searchText),
            PageViewsController.UrlType.SearchUrl
        )
        val tab = pageViewsController.tabModel.createTab(searchTextUrlWithContext.uri)
        pageViewsController.onNewSearchTabCreated()
        // Runs after onNewSearchTabCreated, using the id of the tab that createTab just returned.
        pageViewsController.handleNewTabOpened(tab.id, true, selected)
    }
}
