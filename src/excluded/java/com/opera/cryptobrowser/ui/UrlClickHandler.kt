package com.opera.cryptobrowser.ui

import app.history.Originator

/**
 * Handles URL clicks from Speed Dial items by loading the URL in the page view controller.
 *
 * @param adapter provides the page views controller used for loading pages.
 */
class UrlClickHandler(
    private val adapter: HomeIxnoRaUI.SpeedDialAdapter
) {
    fun loadUrl(url: String) {
        // Every Speed Dial page click loads with the same Originator.one value.
        adapter.pageViewsController.load(url, Originator.one)
    }
}
