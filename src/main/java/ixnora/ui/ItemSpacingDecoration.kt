/*
 * Adds 8 dp of space below each list item, converted to pixels with the list's context.
 */
package ixnora.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dsl.dpToPx

class ItemSpacingDecoration(
    private val list: RecyclerView,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Only the bottom offset is set here.
        outRect.bottom = dpToPx(list.context, 8)
    }
}
