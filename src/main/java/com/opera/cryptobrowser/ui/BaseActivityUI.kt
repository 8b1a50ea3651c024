package com.opera.cryptobrowser.ui

import android.view.View
import android.view.MotionEvent
import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import app.browser.LiveDataWrapper
import app.browser.NonNullMutableObservable
import app.tabs.ui.SystemInsets
import kotlinx.coroutines.CoroutineScope
import theme.Palette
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

    // The activity's coroutine scope (ends with the activity)
    val BaseActivity2.activityScope: CoroutineScope
        get() = lifecycleScope

    // The system bars' insets
    val BaseActivity2.systemInsets: NonNullMutableObservable<SystemInsets>
        get() = insetsState

    // The theme's palette (the name some views use)
    val theme: Palette
        get() = themeColours

    infix fun View.visibleOrGone(visible: Boolean) = setVisibleOrGone(visible)

    // Shows the view while observable holds true
    @JvmName("bindVisibilityOf")
    fun View.bindVisibility(observable: LiveDataWrapper<Boolean>) {
        observable.observe(lifecycleOwner) { visibility = if (it == true) View.VISIBLE else View.GONE }
    }

    fun bindVisibility(view: View, observable: LiveDataWrapper<Boolean>) = view.bindVisibility(observable)

    // Dims the view while it is pressed
    @SuppressLint("ClickableViewAccessibility")
    fun View.setAlphaOnPress() {
        setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.5f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }

    // Builds component's views into parent, then lets init adjust the component's root view.
    fun addUi(component: AnkoComponent<T>, parent: ViewGroup, init: (View) -> Unit = {}): View =
        addSubView(component, parent).also(init)

    @JvmName("setViewVisibleOrGone")
    fun setVisibleOrGone(view: View, visible: Boolean) {
        view.setVisibleOrGone(visible)
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
