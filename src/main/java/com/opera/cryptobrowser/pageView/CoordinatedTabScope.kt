/*
 * Tracks whether a tab's page counts as visible, from the page view lifecycle and the selected
 * main tab. Lifecycle events and main-tab changes both recompute isVisible. Its delegate calls
 * dispatchVisibility only when the value flips, and a DESTROYED lifecycle also calls dispose.
 * Scopes are equal by tabId alone.
 */
package com.opera.cryptobrowser.pageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.ui.MainTab
import app.browser.NonNullMutableObservable

internal class CoordinatedTabScope(
    private val tabId: Long,
    pageViewLifecycleOwner: LifecycleOwner,
    private val mainUiState: NonNullMutableObservable<MainTab>,
) : UiCoordinator.Scope.TabScope() {
    private val lifecycle = pageViewLifecycleOwner.lifecycle

    /**
     * Must stay below lifecycle, because shouldBeVisible reads it and property initializers run in
     * declaration order; the initial value itself is never dispatched.
     */
    override var isVisible by VisibilityObserver(shouldBeVisible(), this)

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, _ ->
            updateVisibility()
            // Visibility is updated first, so a page that was visible dispatches false before
            // dispose runs.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                dispose()
            }
        })

        mainUiState.observe(pageViewLifecycleOwner) { updateVisibility() }
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other?.javaClass != CoordinatedTabScope::class.java -> false
        else -> tabId == (other as CoordinatedTabScope).tabId
    }

    override fun hashCode() = tabId.hashCode()

    // Visible only while the page is resumed and the browser tab is the active main tab
    private fun shouldBeVisible() = lifecycle.currentState == Lifecycle.State.RESUMED &&
        mainUiState.value == MainTab.Browser

    private fun updateVisibility() {
        isVisible = shouldBeVisible()
    }

    private class VisibilityObserver(
        initialValue: Boolean,
        private val scope: CoordinatedTabScope,
    ) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // afterChange runs on every assignment, so events that leave the result unchanged,
            // such as ON_START while another main tab is shown, dispatch nothing.
            if (oldValue != newValue) {
                scope.dispatchVisibility(newValue)
            }
        }
    }
}
