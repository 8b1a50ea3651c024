/*
 * Builds a screen's view only when its visibility observable first turns true, showing an empty
 * frame placeholder until then. createView must run first, because it makes the placeholder and
 * subscribes; each observed value then goes to onVisibleChanged. Showing cancels a pending hide,
 * builds the view once, and animates it in. Hiding animates it out in a lifecycle coroutine and
 * then collapses the placeholder.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import android.widget.FrameLayout
import app.browser.NonNullMutableObservable
import com.opera.cryptobrowser.BaseActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent

abstract class LazyUI<T : BaseActivity2>(
  activity: T,
  private val visibilityObservable: NonNullMutableObservable<Boolean>
) : BaseActivityUI<T>(activity) {

  // Initialized in createView()
  @Suppress("PropertyName") protected lateinit var placeholder: FrameLayout

  private val lifecycle = activity.activityLifecycle

  /**
   * Null until the first observed value arrives; after that it keeps that first value, because
   * nothing else assigns it.
   */
  private var visible: Boolean? = null
  private var visibilityJob: Job? = null

  private var lazyView: View? = null

  abstract fun buildView(ui: AnkoContext<T>): View

  final override fun createView(ui: AnkoContext<T>): View {
    placeholder = ui.frameLayout { }
    visibilityObservable.liveData.observe(activity) {
      if (visible == null) {
        // First call, do not animate
        visible = it
      }
      onVisibleChanged(it)
    }
    return placeholder
  }

  private fun onVisibleChanged(it: Boolean) {
    if (it) {
      visibilityJob?.cancel()

      setVisibleOrGone(placeholder, true)

      val wasHidden = lazyView == null
      if (wasHidden) {
        // Initialize the view
        lazyView = buildView(createComponentBinder()).apply {
          layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        }
        placeholder.addView(lazyView)
      }

      // Skips the show animation only when the view was just built and the first value was true,
      // so a screen that starts visible appears without animating.
      if (!wasHidden || visible != true) {
        lifecycle.launch(Dispatchers.Main.immediate) {
          animateVisibility(lazyView!!, true)
        }
      }
    } else {
      // Starts a hide only if the view is attached and no earlier hide is still running.
      if (lazyView?.parent == placeholder && visibilityJob?.isActive != true) {
        visibilityJob = lifecycle.launch {
          animateVisibility(lazyView!!, false)
          setVisibleOrGone(placeholder, false)
        }
      }
    }
  }

  // Hook for subclasses to animate showing or hiding the lazy view; does nothing by default
  open suspend fun animateVisibility(view: View, visible: Boolean) {
  }
}
