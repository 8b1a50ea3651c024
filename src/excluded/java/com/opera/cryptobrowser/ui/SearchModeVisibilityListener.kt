package com.opera.cryptobrowser.ui

import android.view.View
import app.ui.MainTab

internal class SearchModeVisibilityListener(private val container: sq.z_2, private val searchField: SearchFieldUI) : (MainTab) -> Unit {
    override fun invoke(p1: MainTab) {
        val isVisible = p1 == MainTab.Search
        container.visibility = if (isVisible) View.VISIBLE else View.GONE
        sq.o_2.b(container, searchField.getUnderlineDrawableFor(isVisible))
    }
}
