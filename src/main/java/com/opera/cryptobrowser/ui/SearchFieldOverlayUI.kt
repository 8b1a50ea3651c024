/*
 * Builds a bottom-centred row of round action buttons that floats over the search field: a scan
 * button, plus a mic button when Play Services is available. The row's visibility is recomputed
 * whenever the main mode, the search-active flag or the suggestions searching flag changes. Each
 * recomputation first cancels any pending show animation held in one shared Ref. Tapping the
 * surrounding frame switches the main mode back to Browser.
 */
package com.opera.cryptobrowser.ui

import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.uiModels.MainViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.ui.MainTab
import app.ui.SearchViewModel
import app.ui.SuggestionsViewModel
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.browser.PlayServicesChecker
import app.tabs.ui.tintBackground

class SearchFieldOverlayUI(
    activity: MainActivity,
    private val mainViewModel: MainViewModel,
    private val suggestionsViewModel: SuggestionsViewModel,
    private val searchFieldViewModel: SearchViewModel,
) : BaseActivityUI<MainActivity>(activity) {

    private val scope = activity.activityScope

    private fun updateVisibility(otherAnimationJob: Ref.ObjectRef<Job?>, ui: _LinearLayout) {
        // The row shows only in Search mode with search active and no suggestion search running;
        // for example, when searching turns true while typing, the row is hidden.
        val targetVisible =
            mainViewModel.modeState.value == MainTab.Search && mainViewModel.searchActive.value && !suggestionsViewModel.searching.value
        // Cancelling first keeps a show job launched earlier from making the row visible again
        // after a later update has hidden it.
        otherAnimationJob.element?.cancel()
        if (!targetVisible) {
            ui visibleOrGone false
        } else {
            otherAnimationJob.element = scope.launch {
                ui visibleOrGone true
                // Starting at 0.8 scale and 0.6 alpha produces a 150 ms decelerating
                // grow-and-fade-in to full size and opacity.
                ui.scaleX = 0.8f
                ui.scaleY = 0.8f
                ui.alpha = 0.6f
                ui.animate().alpha(1f).scaleY(1f).scaleX(1f)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(150)
            }
        }
    }

    // Circular icon button placed in the overlay row
    private fun _LinearLayout.searchButton(icon: Int, init: ImageButton.() -> Unit): ImageButton {
        // Each 48dp button gets 8dp on both sides, so adjacent buttons sit 16dp apart.
        val spacing = dip(8)
        val size = dip(48)
        return imageButton {
            backgroundResource = R.drawable.circle_solid
            tintBackground(theme.buttonBackgroundColor)
            setColorFilter(theme.buttonIconColor)
            elevation = dip(5).toFloat()
            imageResource = icon
            setAlphaOnPress()
            val p = dip(5)
            setPadding(p, p, p, p)
            // The init block runs last, so the caller's setup, such as the click handler, is
            // applied after the shared styling.
            init()
        }.lparams(size, size) {
            horizontalMargin = spacing
        }
    }

    override fun createView(ui: AnkoContext<MainActivity>): View = with(ui) {
        frameLayout {
            bindVisibility(searchFieldViewModel.searchMode)
            linearLayout {
                // One holder is shared by all three observers, so any update can cancel the
                // animation started by another.
                val otherAnimationJob = Ref.ObjectRef<Job?>()
                // Update visibility on state changes
                suggestionsViewModel.searching.onEach { updateVisibility(otherAnimationJob, this) }
                    .launchIn(scope)
                mainViewModel.searchActive.observe(lifecycleOwner) { updateVisibility(otherAnimationJob, this) }
                mainViewModel.modeState.observe(lifecycleOwner) { updateVisibility(otherAnimationJob, this) }

                // This lets the children, such as the buttons' elevation shadows, draw outside the
                // row's bounds.
                clipChildren = false

                // Add a scan icon
                searchButton(R.drawable.icon_scancode) {
                    initScanButton()
                }

                // Add voice icon if Play Services is available
                if (PlayServicesChecker.INSTANCE.isPlayServicesAvailable(activity)) {
                    searchButton(R.drawable.icon_mic) {
                        initMicButton()
                    }
                }
            }.lparams {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                // The margin is recomputed on every inset change as 12dp plus the bottom inset,
                // for example dip(12) + 48 px above a 48 px navigation bar; requestLayout applies
                // it.
                activity.systemInsets.observe(lifecycleOwner) {
                    bottomMargin = dip(12) + it.bottom
                    requestLayout()
                }
            }

            // Switching to Browser also hides the row, because the modeState observer recomputes
            // visibility.
            onClick {
                mainViewModel.modeState.update(MainTab.Browser)
            }
        }
    }

    private fun ImageButton.initMicButton() {
        onClick {
            (activity as MainActivity).startVoiceSearch()
        }
    }

    private fun ImageButton.initScanButton() {
        onClick {
            (activity as MainActivity).openQrScanner()
        }
    }
}
