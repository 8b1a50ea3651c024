/*
 * Reacts to main tab changes: the container is visible only on the Search tab, and its underline
 * background follows that same visibility.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundResource
import app.ui.MainTab

internal class SearchModeVisibilityListener(private val container: _LinearLayout, private val searchField: SearchFieldUI) : (MainTab) -> Unit {
    override fun invoke(p1: MainTab) {
        val isVisible = p1 == MainTab.Search
        container.visibility = if (isVisible) View.VISIBLE else View.GONE
        container.backgroundResource = searchField.getUnderlineDrawableFor(isVisible)
    }
}
