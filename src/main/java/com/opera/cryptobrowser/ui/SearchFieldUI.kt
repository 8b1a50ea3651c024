/*
 * Builds the browser's search bar as one Anko view tree: an outline-clipped column holding the
 * edit row (engine icon, text field, overflow button, close animation), a 2dp underline strip and
 * a suggestions panel. Observable state drives it. The main tab decides which controls show,
 * collapseProgress shrinks the corner radius and elevation, and overlayVisible both reveals the
 * suggestions and grows the clip outline over them. Field events flow out to the view models
 * (focus switches to the Search tab, commit submits the query), while suggestion events flow back
 * into the field as selected text or autocomplete. Until createView has run, the methods that
 * touch the field, icon or suggestions view do nothing, since they reach them through nullable
 * fields it fills.
 */
package com.opera.cryptobrowser.ui

import android.animation.ValueAnimator
import android.graphics.Outline
import android.graphics.Rect
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import common.NonNullMediatorObservable
import app.browser.NonNullMutableObservable
import app.browser.SearchEngineRegistry
import app.browser.SoftKeyboardHelper
import app.browser.TintedLottieView
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.ui.MainTab
import app.ui.OverflowViewModel
import app.ui.SearchViewModel
import app.ui.SuggestionsViewModel
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import app.history.SiteDataCleaner
import app.tabs.ui.CircleOutlineProvider
import app.tabs.ui.SearchEditText
import widgets.adjustmImageTint
import widgets.setBackgroundTints

/**
 * Takes the activity, the main-tab state and the view models it reads and writes; beyond the views
 * it creates, its only own state is the overlayVisible flag.
 */
class SearchFieldUI(
    activity: MainActivity,
    private val mainUiState: NonNullMutableObservable<MainTab>,
    private val viewModel: SearchViewModel,
    internal val suggestionsViewModel: SuggestionsViewModel,
    private val overflowViewModel: OverflowViewModel,
    private val privateModeModel: SiteDataCleaner,
) : BaseActivityUI<MainActivity>(activity) {

    /**
     * Set in createView and null before that, so every use goes through ?. or an early return.
     */
    private var searchEdit: SearchEditText? = null
    private var suggestionsView: SuggestionsView? = null
    private var searchIcon: ImageView? = null
    /**
     * Coroutines from launchOverlayUpdate run in the activity's lifecycle scope, so they are
     * cancelled when the activity is destroyed.
     */
    private val lifecycleScope = activity.lifecycleScope

    override fun createView(ui: AnkoContext<MainActivity>): View = with(ui) {
        val searchFieldHeight = dimen(R.dimen.search_field_height)

        // --- View infrastructure
        verticalLayout {
            clipToOutline = true
            // Starting radius is square if the field is already being edited when the view is
            // built, otherwise 24dp; the collapseProgress observer overwrites it later.
            var radius =
                if (viewModel.isEditing.value) dip(0f).toFloat()
                else
                    dip(24f).toFloat()

            // Fraction (0..1) of the space below the edit row that the outline reveals while
            // editing; it starts at 1, so the clip covers the whole column until the first reveal
            // animation restarts it from 0.
            var suggestionsProgress: Float = 1f
            // While editing, the rounded outline grows with the suggestions animation
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    if (!viewModel.isEditing.value) {
                        outline.setRoundRect(Rect(0, 0, width, height), radius)
                    } else {
                        // Example: with a 600px column, a 48px field and a 4px gap, progress 0.5
                        // gives 274px of suggestions, so the clip ends at 326px; at progress 1 it
                        // reaches the full 600px.
                        val padding = dip(2)

                        val suggestionsHeight =
                            ((height - searchFieldHeight - padding) * suggestionsProgress).toInt()
                        outline.setRoundRect(
                            Rect(
                                0,
                                0,
                                width,
                                searchFieldHeight + padding + suggestionsHeight
                            ),
                            radius
                        )
                    }
                }
            }

            // Drives suggestionsProgress; each frame calls invalidateOutline so getOutline runs
            // again with the new value.
            val animator = ValueAnimator()
            animator.addUpdateListener {
                suggestionsProgress = it.animatedValue as Float
                invalidateOutline()
            }

            // Elevation depends on both private mode and collapse, so it is recomputed when either
            // one changes.
            privateModeModel.privateModeState.observe(lifecycleOwner) { updateElevation(this) }
            viewModel.collapseProgress.observe(lifecycleOwner) {
                updateElevation(this)
                // Radius falls linearly with collapse: 0 gives 24dp, 0.5 gives 12dp and 1 gives
                // square corners. The outline provider reads the new value the next time the
                // outline is computed.
                radius = dip(24f - it * 24f).toFloat()
            }

            // Only showing is animated: the clip grows from the edit row to full height in 150 ms,
            // in step with the suggestions fade-in below. Hiding starts no animation.
            overlayVisible.observe(lifecycleOwner) {
                    value -> if(value) {
                animator.setFloatValues(0.0f, 1.0f)
                animator.duration = 150
                animator.start()
            }
            }
            isFocusable = true
            isFocusableInTouchMode = true

            // --- Search edit bar
            linearLayout {

                gravity = Gravity.CENTER_VERTICAL

                backgroundResource = R.drawable.search_field_background
                setBackgroundTints(arrayOf(null, privateModeColours().backgroundTint))

                val padding = dip(4)
                // The icon is square and fills the row height minus its margins on both sides: a
                // 48px row with 4dp at 2x density (8px) gives a 32px icon.
                val iconSize = searchFieldHeight - padding * 2
                searchIcon = imageView {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE

                    backgroundColor = 0
                    clipToOutline = true
                    outlineProvider = CircleOutlineProvider(this)

                    // A change of search engine swaps the icon at once, without waiting for new
                    // text.
                    viewModel.searchEngine.observe(lifecycleOwner) { updateSearchIcon() }
                }.lparams(width = iconSize, height = iconSize) {
                    margin = padding
                }
                searchEdit = ankoView({ SearchEditText(it, null) }, 0) {
                    // URI entry without keyboard suggestions; the IME shows a Go action and stays
                    // inline with no extract or fullscreen editor, and in incognito it is also
                    // asked not to learn from the typing.
                    inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                                InputType.TYPE_TEXT_VARIATION_URI
                    gravity = Gravity.CENTER_VERTICAL
                    isHorizontalFadingEdgeEnabled = true

                    imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN or
                            EditorInfo.IME_ACTION_GO
                    if (activity.isIncognito()) imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING

                    backgroundResource = 0
                    applyTextStyle()
                    setPadding(0, 0, 0, 0)
                    // Focusing selects the whole current text, so the first keystroke replaces it.
                    setSelectAllOnFocus(true)
                    highlightColor = privateModeColours().highlightColor
                    hintResource = R.string.searchAnything
                    textColor = privateModeColours().textColor
                    textSize = 14f
                    initSearchEdit(this)
                }.lparams(width = 0, height = matchParent, weight = 1f)

                // Any keyboard event from the view model hides the keyboard; the event's value is
                // not read.
                activity.let { a -> viewModel.keyboardEvents.observe(a) { hideSearchKeyboard() } }

                val elevationRes = elevationRes()

                // --- More button
                imageButton {
                    setPadding(0, 0, 0, 0)
                    setImageResource(R.drawable.more)
                    backgroundResource = elevationRes

                    adjustmImageTint(privateModeColours().imageTint)

                    // Enabled only while the Browser tab shows and the bar has started to collapse
                    // (progress above 0); recomputed whenever either source changes.
                    val viewEnabled = NonNullMediatorObservable(false)

                    viewEnabled.combine(
                        arrayOf(mainUiState, viewModel.collapseProgress)
                    )
                    { mainUiState.value == MainTab.Browser && viewModel.collapseProgress.value > 0f }
                    viewModel.collapseProgress.observe(lifecycleOwner, ImageButtonAlphaListener(this, 255))
                    bindImageTint(viewEnabled)

                    setColorFilter(privateModeColours().iconColor)
                    this.padding = dip(10)

                    onClick { overflowViewModel.open() }

                }.lparams(width = dip(36), height = matchParent) {
                    marginEnd = dip(8)
                }

                // Close control: visible only in the Search tab, replays its animation each time
                // it appears, and clicking it returns to the Browser tab.
                ankoView({ TintedLottieView(it) }, 0) {
                    setAnimation(R.raw.x)
                    mainUiState.observe(lifecycleOwner) { state ->
                        val shouldBeVisible = state == MainTab.Search
                        visibleOrGone = shouldBeVisible
                        if (shouldBeVisible) {
                            playAnimation()
                        }
                    }

                    backgroundResource = elevationRes()
                    adjustmImageTint(privateModeColours().imageTint)

                    onClick { mainUiState.update(MainTab.Browser) }
                    tintAnimation(privateModeColours().iconColor)
                }
            }.lparams(width = matchParent, height = searchFieldHeight)

            linearLayout {
                // A 2dp strip between the edit row and the suggestions, whose look follows the
                // main tab through SearchModeVisibilityListener.
                mainUiState.observe(lifecycleOwner, SearchModeVisibilityListener(this, this@SearchFieldUI))
            }.lparams(width = matchParent, height = dip(2))

            frameLayout {
                val suggestions = SuggestionsView(activity, suggestionsViewModel)
                // Each change of the suggestion list refreshes the field's autocomplete.
                suggestions.suggestionsChanged.observe(suggestions.lifecycleOwner) { resetSearchText() }
                suggestionsView = suggestions

                val suggestionsContent = addComponentViewFor(suggestions, this)
                suggestionsContent.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

                // On show the panel starts 20dp higher and transparent, then slides down and fades
                // in over 150 ms; on hide it disappears at once.
                overlayVisible.observe(lifecycleOwner) { visible ->
                    if (visible) {
                        visibleOrGone = true
                        suggestionsContent.translationY = -suggestionsContent.dip(20).toFloat()
                        suggestionsContent.alpha = 0f
                        suggestionsContent.animate().translationY(0f).alpha(1f).setDuration(150)
                    } else {
                        visibleOrGone = false
                    }
                }
            }.lparams(width = matchParent, height = matchParent)

            // A picked suggestion replaces the field text with its URL and puts the cursor at the
            // end, so typing continues after it.
            suggestionsViewModel.selectedSuggestion.observe(lifecycleOwner) { url ->
                getSearchEdit()?.setText(url)
                getSearchEdit()?.setSelection(url.length)
            }
        }
    }

    private fun showSearchKeyboard() {
        searchEdit?.let { edit ->
            SoftKeyboardHelper.show(activity, edit)
        }
    }

    private fun hideSearchKeyboard() {
        searchEdit?.let { edit ->
            SoftKeyboardHelper.hide(activity, edit)
        }
    }

    /**
     * Acts only while the field has focus. If the suggestions view offers autocomplete text, it
     * becomes the field's autocomplete; if the chain yields null, as when no suggestions view
     * exists or it has no autocomplete text, the autocomplete is cleared.
     */
    private fun resetSearchText() {
        val edit = searchEdit ?: return
        if (edit.hasFocus()) {
            val oldValue = suggestionsView?.autocompleteText()?.let {
                edit.setAutocomplete(SearchEditText.AutocompleteSuggestion(it, "", 1))
            }
            if (oldValue == null)
                edit.clearAutocomplete()
        }
    }

    /**
     * Shared show/hide flag for the suggestions overlay: the observers in createView animate the
     * outline and the panel from it, and hideSearch sets it false.
     */
    internal val overlayVisible =
        NonNullMutableObservable(false)

    /**
     * Only light theme in private mode gets a shadow, and it shrinks as the bar collapses:
     * collapse 0 gives 4dp, 0.25 gives 3dp and 1 gives none. Every other case is flat.
     */
    private fun updateElevation(background: View) {
        if (!uiTheme.isDarkMode && privateModeModel.isPrivateMode) {
            background.elevation = background.dip(4 - viewModel.collapseProgress.value * 4).toFloat()
        } else {
            background.elevation = 0f
        }
    }

    private fun updateSearchIcon() {
        val icon = searchIcon ?: return
        // The filter is cleared first, so a tint left from a monochrome engine does not stay on
        // the Yat icon or on a full-colour engine icon.
        icon.clearColorFilter()

        // With no field or no text, the literal string "null" is what the resolver checks.
        val trimmedUrl = searchEdit?.text?.toString()?.trim() ?: "null"

        if (viewModel.yatResolver.matches(trimmedUrl)) {
            icon.setImageResource(R.drawable.search_yat)
        } else {
            SearchEngineRegistry.instance.currentEngine.iconRes.let { icon.setImageResource(it) }
            // Only monochrome engine icons are tinted, with the same colour as the text, so they
            // match the current private-mode palette.
            if (SearchEngineRegistry.instance.currentEngine.isMonochrome) {
                icon.setColorFilter(privateModeColours().textColor)
            }
        }
    }

    private fun initSearchEdit(edit: SearchEditText) {
        edit.textChangedListener {
            // Each text change is handed to a SearchEditCoroutine built with this UI.
            afterTextChanged(SearchEditCoroutine(this@SearchFieldUI))
        }
        // Every change of the editing state launches an overlay update with the new value.
        viewModel.isEditing.observe(lifecycleOwner) { launchOverlayUpdate(it) }
        // Gaining focus from the Browser tab switches to Search and reloads suggestions; any other
        // focus change, whether losing focus or gaining it outside the Browser tab, empties the
        // field.
        edit.onFocusChange { _, hasFocus ->
            if (hasFocus && mainUiState.value == MainTab.Browser) {
                mainUiState.update(MainTab.Search)
                suggestionsViewModel.refresh()
            } else {
                edit.setText("")
            }
        }
        edit.setOnTextChangeListener(SearchQueryListener(edit, this))
        edit.setOnCommitListener {
            // The text is read and submitted before the field is cleared; clearing first would
            // submit an empty query.
            viewModel.submitQuery(edit.text.toString())

            edit.setText("")

            hideSearchKeyboard()
        }
    }

    /**
     * Each call launches a new SearchChangeCoroutine; this code keeps no handle to cancel one
     * launched before.
     */
    private fun launchOverlayUpdate(show: Boolean) =
        lifecycleScope.launch(block = SearchChangeCoroutine(show, this))

    /**
     * Private mode takes precedence over the active state; an inactive field outside private mode
     * gets 0, meaning no drawable.
     */
    internal fun getUnderlineDrawableFor(active: Boolean) = when {
        privateModeModel.isPrivateMode -> R.drawable.addressbar_underline_private
        active -> R.drawable.addressbar_underline
        else -> 0
    }

    fun getSearchEdit(): SearchEditText? {
        return searchEdit
    }

    // The search tab opened: the field takes the focus and the keyboard shows
    internal fun showSearch() {
        searchEdit?.requestFocus()
        showSearchKeyboard()
    }

    // The search tab closed: the suggestions and the keyboard go, the field lets go of the focus
    internal fun hideSearch() {
        overlayVisible.set(false)
        hideSearchKeyboard()
        // Clearing focus also fires the focus listener from initSearchEdit with hasFocus false,
        // which empties the field.
        searchEdit?.clearFocus()
    }

    // The typed text changed: a Yat name shows the Yat icon, other text the search engine's
    internal fun onSearchTextChanged() {
        updateSearchIcon()
    }
}
