package com.opera.cryptobrowser.ui

import com.google.android.material.appbar.AppBarLayout

/**
 * Used as an AppBarLayout.Behavior drag callback; constructor is module-internal.
 */
class NonDraggableAppBarBehavior internal constructor() : AppBarLayout.Behavior.DragCallback() {
    // Disables expanding of app bar by dragging.
    override fun canDrag(appBarLayout: AppBarLayout) = false
}
