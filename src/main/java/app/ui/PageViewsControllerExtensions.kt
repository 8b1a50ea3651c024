package app.ui

import app.pageview.PageViewsController

// The active tab's desktop-site setting (the overflow menu's desktop-site switch).
internal fun PageViewsController.isNotTranslatedUrl(): Boolean =
    currentTabId()?.let { tabModel.getTab(it)?.isDesktopMode } ?: false

// Whether a web page (not the start page) is shown: the overflow menu then shows the page actions.
internal fun PageViewsController.isBrowserHome(): Boolean =
    activePageViewModel.hasActivePage() && pageVisible.value
