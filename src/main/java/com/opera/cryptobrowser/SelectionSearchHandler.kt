package com.opera.cryptobrowser

import android.view.ActionMode

/**
 * Wrapper function for selection search action.
 * Replaces lambda: { selection: String -> ... }
 */
class SelectionSearchHandler(
    private val activity: MainActivity,
    private val mode: ActionMode
) : (String) -> Unit {
    
    override fun invoke(selection: String) {
        activity.pageViewsController.openSearch(selection)
        // Closes the selection action mode only after the search has been opened.
        mode.finish()
    }
}
