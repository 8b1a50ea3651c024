package com.opera.cryptobrowser.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tabs.ui.TabsUIViewHolders

class TabsUIInitRecyclerLayoutManagerClosure internal constructor(private val list: TabsUI.TabsRecyclerView, context: Context) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    /**
     * Skipping super leaves the view attached, so kept views stay in place after scrolling past
     * the top.
     */
    override fun removeAndRecycleViewAt(index: Int, recycler: RecyclerView.Recycler) {
        // Views at or above the top are recycled only if they are local tabs other than the desktop tab view
        val child = list.getChildAt(index)
        val desktopTab = list.desktopTabView()
        if (child.y > 0.0f || child != desktopTab && list.getChildViewHolder(child).itemViewType == TabsUIViewHolders.ViewType.LOCAL_TAB.ordinal)
            super.removeAndRecycleViewAt(index, recycler)
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Lays out a quarter of the list height beyond the viewport; for example, a 2000 px list
        // gives 500 px.
        return (list.height / 4.0).toInt()
    }
}
