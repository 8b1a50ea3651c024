/*
 * Reacts to board visibility changes by syncing the search focus flag, keeping the board shown
 * only while search text exists, and dropping focus on hide.
 */
package ixnora.ui

import android.view.View
import android.widget.EditText

class SearchFocusListener(
    private val fragment: ExploreDappsFragment,
    private val searchEdit: EditText,
    private val view: View,
) : ExploreDappsFragment.BoardShowListener {
    override fun onBoardShowChanged(visible: Boolean) {
        fragment.setSearchFocused(visible)
        // boardVisible follows the text content, not the visible argument.
        fragment.boardVisible.set(
            searchEdit.text.isNotEmpty(),
        )
        if (!visible) view.clearFocus()
    }
}
