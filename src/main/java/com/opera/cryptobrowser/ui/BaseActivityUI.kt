package com.opera.cryptobrowser.ui

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.opera.cryptobrowser.BaseActivity2
import org.jetbrains.anko.AnkoComponent

/**
 * A part of an activity's UI: builds its views (createView) with the theme-aware builders of [ViewFactory]
 * and can include other parts into its own layout.
 */
abstract class BaseActivityUI<T : BaseActivity2>(
    activity: T,
    lifecycleOwner: LifecycleOwner = activity
) : ViewFactory<T>(activity, lifecycleOwner), AnkoComponent<T> {

    // Builds the component's views and adds them to parent; returns the component's root view.
    fun include(component: AnkoComponent<T>, parent: ViewGroup): View = addSubView(component, parent)

    @JvmName("setViewVisibleOrGone")
    fun setVisibleOrGone(view: View, visible: Boolean) {
        view.setVisibleOrGone(visible)
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
