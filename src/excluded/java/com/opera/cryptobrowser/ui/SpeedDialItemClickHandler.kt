package com.opera.cryptobrowser.ui

import androidx.compose.runtime.internal.composableLambdaInstance
import app.speeddial.SpeedDialItem

/**
 * Handles clicks on favorite Speed Dial items and displays the edit bottom sheet.
 *
 * @param adapter Reference to the parent SpeedDialAdapter providing view models and UI helpers.
 */
class SpeedDialItemClickHandler(
    private val adapter: HomeIxnoRaUI.SpeedDialAdapter
) {

    /**
     * Opens the edit bottom sheet for the given [favorite] item.
     */
    fun showItem(favorite: SpeedDialItem.FavoriteItem) {
        // A new content lambda is built on every click, bound to this favorite.
        val itemContent = SpeedDialItemContent(adapter, favorite)
        // Uses the same key that SpeedDialItemContent passes to traceEventStart, so trace events
        // match this lambda.
        val composable = composableLambdaInstance(-1072414028, true, itemContent)
        adapter.bottomSheetUi.show(composable)
    }
}
