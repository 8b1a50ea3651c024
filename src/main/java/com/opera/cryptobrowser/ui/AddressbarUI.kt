/*
 * Builds the browser's address bar: a security or search icon, an editable address field with an
 * overlay, a clear button, a private-mode icon, an overflow button, an underline strip and a
 * network bar, all under a status overlay. createView builds every view once and stores the ones
 * it needs later in nullable fields. Observers on the view models then redraw the icon and the
 * field text. Focus on the field drives editing mode: gaining focus registers the back callback
 * and shows the raw address or query, and losing focus removes the callback and restores the
 * formatted address.
 */
package com.opera.cryptobrowser.ui

import app.ui.AddressBarViewModel
import app.ui.OverflowViewModel
import android.graphics.Color
import android.net.Uri
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.ColorUtils
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import common.AnimatedIconView
import app.browser.DataUriParser
import common.MediatorValue
import com.opera.cryptobrowser.ui.SearchEngineNames as SearchEngineRegistry
import app.browser.SoftKeyboardHelper
import common.StatusOverlayUI
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import app.pageview.ActivePageViewModel
import app.history.SiteDataCleaner
import views.AddressEditText
import views.ClipOutlineProvider
import views.setRippleColor
import views.setSpannedText
import web3.AddressOverlayUI
import web3.NetworkBarUI

class AddressbarUI(
    activity: MainActivity,
    private val activePage: ActivePageViewModel,
    internal val viewModel: AddressBarViewModel,
    internal val overflowViewModel: OverflowViewModel,
    internal val privateModeModel: SiteDataCleaner,
) : BaseActivityUI<MainActivity>(activity) {
    /**
     * Starts enabled. It is added to the dispatcher only while the address field has focus, so
     * during editing Back clears focus and hides the keyboard. Before createView sets urlEdit, it
     * does nothing.
     */
    internal val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val rootView = urlEdit?.rootView
            if (rootView != null) {
                SoftKeyboardHelper.clearFocusAndHideKeyboard(activity, rootView)
            }
        }
    }

    /**
     * Null until createView runs; updateSecurityIcon returns early while it is null.
     */
    private var securityIcon: ImageView? = null
    /**
     * Assigned during createView. hideKeyboard dereferences it with !!, so it must not run before
     * the view exists.
     */
    var urlEdit: AddressEditText? = null
        private set

    var clearView: View? = null
        private set
    private val accentColor = themeColours.accent
    /**
     * The accent colour at alpha 128 of 255, about half opacity. formatUrl uses it for the parts
     * of an address outside the host.
     */
    private val dimmedAccentColor = ColorUtils.setAlphaComponent(accentColor, 128)
    /**
     * Grows as each section is built: bar height, plus 4dp of shadow, plus the network bar height.
     * Calling createView a second time would count them twice.
     */
    var contentHeight = 0
        private set

    override fun createView(ui: AnkoContext<MainActivity>): View = ui.frameLayout {
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        verticalLayout {
            val addressbarHeight = dimen(R.dimen.addressbarHeight)
            contentHeight += addressbarHeight
            linearLayout {
                gravityPadding(dip(2))
                gravity = Gravity.CENTER_VERTICAL
                // The icon is the bar height less 4dp at top and bottom; for a 48dp bar that gives
                // 40dp.
                val securityIconSize = addressbarHeight - dip(4) * 2

                securityIcon = imageView {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    backgroundColor = Color.TRANSPARENT
                    clipToOutline = true
                    outlineProvider = ClipOutlineProvider(this)
                    // The icon depends on editing state, load state, selected network and dapp
                    // security info, so a change in any of them triggers a redraw.
                    viewModel.isEditing.observe(lifecycleOwner) {
                        updateSecurityIcon()
                    }
                    viewModel.loadState.observe(lifecycleOwner) {
                        updateSecurityIcon()
                    }
                    // A network change also re-renders the field text from the current url,
                    // whether or not the user is editing.
                    viewModel.selectedNetwork.observe(lifecycleOwner) {
                        updateSecurityIcon()
                        urlEdit?.setUrlText(
                            viewModel.url.value
                        )
                    }
                    activePage.dappSecurityInfo.observe(lifecycleOwner) {
                        updateSecurityIcon()
                    }
                    backgroundColor = Color.TRANSPARENT
                    padding = dip(2)
                    // The tap only has an effect while updateSecurityIcon has left the view
                    // enabled, which happens in the page-security branch.
                    onClick {
                        (activity as MainActivity).showSiteDialog()
                    }
                }.lparams(securityIconSize, securityIconSize)

                verticalLayout {
                    horizontalPadding = dip(2)

                    urlEdit = ankoView({ AddressEditText(it) }, theme = 0) {
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        gravity = Gravity.CENTER_VERTICAL
                        isHorizontalFadingEdgeEnabled = true
                        imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_GO
                        // In private mode, asks the keyboard not to learn from typed addresses.
                        if (activity.isPrivateModeEnabled) {
                            imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING
                        }
                        // Clears the default EditText background so the bar's own background and
                        // underline show through.
                        backgroundResource = 0
                        applyTextStyle()
                        padding = 0
                        setSelectAllOnFocus(true)
                        // This later assignment wins over the earlier CENTER_VERTICAL. Focus gain
                        // switches to CENTER_VERTICAL for editing, and setUrlText sets CENTER
                        // again.
                        gravity = Gravity.CENTER
                        id = R.id.addressbarEdit

                        highlightColor = themeColours.textHighlight

                        hintResource = R.string.searchAnything
                        hintTextColor = themeColours.textSecondary
                        textSize = 16f

                        initSearchEdit()
                        setFadingEdgeLength(dip(75))
                    }.lparams(matchParent, matchParent, 1f)

                    frameLayout {
                        addSubView(AddressOverlayUI(activity as MainActivity, urlEdit), this).lparams(matchParent, matchParent)
                        // The overlay covers the field only when not editing.
                        viewModel.isEditing.observe(lifecycleOwner) {
                            showIf(this, !it)
                        }
                    }
                }.lparams(matchParent, matchParent, 1f)

                clearView = ankoView({ AnimatedIconView(it) }, theme = 0) {
                    setAnimation(R.raw.x)
                    // Only shown while editing and the field has text
                    viewModel.isEditing.observe(lifecycleOwner) { editing ->
                        showIf(this, editing && !urlEdit?.text.isNullOrEmpty())
                        // The animation replays each time editing starts. Visibility is only
                        // re-checked when isEditing changes, not on each keystroke.
                        if (editing) {
                            playAnimation()
                        }
                    }

                    backgroundResource = selectableBorderlessRes
                    setRippleColor(themeColours.rippleColor)
                    onClick {
                        // Empties the field; the viewmodel then sees the change through the text
                        // watcher.
                        urlEdit?.setText("")
                    }
                    setUnderline(themeColours.accent)
                }

                imageView {
                    setColorFilter(themeColours.privateIcon)

                    val privateIconVisible = MediatorValue(false)
                    // Recomputed whenever private-mode state or editing state changes. The icon
                    // shows only in private mode while not editing.
                    privateIconVisible.combine(
                        arrayOf(privateModeModel.privateModeState, viewModel.isEditing)
                    ) {
                        privateModeModel.isPrivateMode() && !viewModel.isEditing.value
                    }
                    bindVisibility(this, privateIconVisible)

                    setImageResource(R.drawable.ic_private_icon)
                }.lparams { marginEnd = dip(20) }

                frameLayout {
                    val moreBackground = selectableBorderlessRes
                    imageButton {
                        padding = 0
                        imageResource = R.drawable.more
                        backgroundResource = moreBackground
                        setRippleColor(themeColours.rippleColor)
                        setColorFilter(themeColours.accent)

                        viewModel.isEditing.observe(lifecycleOwner, BooleanVisibilityListener(this@AddressbarUI, this))
                        onClick {
                            overflowViewModel.show()
                        }
                    }.lparams(dip(36), matchParent)
                }.lparams(wrapContent, matchParent) { marginEnd = dip(8) }
            }.lparams(matchParent, addressbarHeight)

            backgroundColor = themeColours.background
            viewModel.displayMode.observe(lifecycleOwner, NormalModeToggle(this@AddressbarUI, this))

            frameLayout {
                backgroundResource = R.drawable.addressbar_shadow
                // Matches the 4dp height this shadow frame gets in its layout params.
                contentHeight += dip(4)
                linearLayout {
                    // Visible in private mode or while editing; underlineDrawableRes chooses which
                    // drawable applies.
                    val underlineVisible = MediatorValue(false)
                    underlineVisible.combine(
                        arrayOf(privateModeModel.privateModeState, viewModel.isEditing)
                    ) {
                        privateModeModel.isPrivateMode() || viewModel.isEditing.value
                    }
                    underlineVisible.observe(lifecycleOwner, ToggleVisibilityListener(this, this@AddressbarUI))
                }.lparams(matchParent, dip(2)) {
                    gravity = Gravity.BOTTOM
                }
            }.lparams(matchParent, dip(4)) {
                gravity = Gravity.BOTTOM
            }

            frameLayout {
                // The network bar's height is always counted here, even though the bar shows only
                // while editing. getContentOffset takes it back out.
                contentHeight += dimen(R.dimen.web3NetworkHeight)

                addSubView(NetworkBarUI(activity as MainActivity), this).lparams(matchParent, matchParent)
                viewModel.isEditing.observe(lifecycleOwner) {
                    showIf(this, it)
                }
            }
        }

        // Added last, so it sits above the whole bar.
        val statusOverlay = StatusOverlayUI(activity)
        addSubView(statusOverlay, this).lparams(matchParent, matchParent)
        activePage.colorState.observe(lifecycleOwner, ColorStateApplier(statusOverlay))
    }

    private fun AddressEditText.initSearchEdit() {
        textChangedListener(init = AddressbarTextWatcherSetup(this, this@AddressbarUI))

        viewModel.typedText.observe(lifecycleOwner, TextSyncListener(this))
        // Updates from url and loadState are ignored while editing so they don't overwrite what
        // the user is typing.
        viewModel.url.observe(lifecycleOwner) {
            if (!viewModel.isEditing.value) {
                setUrlText(
                    viewModel.url.value
                )
            }
        }
        viewModel.loadState.observe(lifecycleOwner) {
            if (!viewModel.isEditing.value) {
                setUrlText(
                    viewModel.url.value
                )
            }
        }
        onFocusChange { _, hasFocus ->
            if (hasFocus) {
                (activity as MainActivity).onBackPressedDispatcher.addCallback(backPressedCallback)
                gravity = Gravity.CENTER_VERTICAL

                // For a search results page, editing starts from the query with the cursor at its
                // end. For any other address, the full URL is selected so typing replaces it.
                if (SearchEngineRegistry.isSearchUrl(viewModel.url.value)) {
                    setText(
                        SearchEngineRegistry.extractQuery(viewModel.url.value)
                    )
                    // Safe to dereference here because setText has just filled the field.
                    setSelection(text!!.length)
                } else {
                    setText(
                        viewModel.url.value
                    )
                    selectAll()
                }
            } else {
                backPressedCallback.remove()

                setUrlText(
                    viewModel.url.value
                )
            }
            // Set after the text is replaced, so isEditing observers such as the clear button see
            // the new field contents.
            viewModel.setEditing(hasFocus)
        }

        setOnCommitListener {
            // The raw field text goes to the viewmodel unchanged; the viewmodel decides whether it
            // is an address or a query.
            viewModel.commit(text.toString())
            hideKeyboard()
        }
    }

    /**
     * Produces the text shown while not editing. A search URL becomes its bare query; any other
     * address is shown with its host in full accent and the rest dimmed.
     */
    private fun formatUrl(url: String): SpannableString =
        if (SearchEngineRegistry.isSearchUrl(url)) {
            SpannableString(SearchEngineRegistry.extractQuery(url))
        } else {
            // Drops one trailing slash from the display form, so a display string of
            // "example.com/" is shown as "example.com".
            val className = DataUriParser.displayUrl(url).removeSuffix("/")
            val ss = SpannableString(className)
            val hostname = Uri.parse(url).host
            if (hostname != null) {
                val name = DataUriParser.displayHost(hostname)
                // Finds the first occurrence only. If the display host is not in the text, no
                // colour spans are added.
                val startIndex = ss.indexOf(name)
                // Dim the whole address and highlight the host part
                if (startIndex != -1) {
                    // Worked example: for the text "example.com/path" with display host
                    // "example.com", startIndex is 0. Characters 0 to 16 are dimmed, then 0 to 11
                    // are overlaid with full accent.
                    ss.setSpan(
                        ForegroundColorSpan(dimmedAccentColor),
                        0, ss.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    ss.setSpan(
                        ForegroundColorSpan(accentColor), startIndex, startIndex + name.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            ss
        }

    /**
     * Resets horizontal scroll, shows the formatted text and, for non-search addresses, puts the
     * cursor after the host, so the fading edge keeps the host visible.
     */
    internal fun AddressEditText.setUrlText(url: String) {
        val ss = formatUrl(url)
        scrollX = 0
        setSpannedText(ss)
        if (!SearchEngineRegistry.isSearchUrl(url)) {
            val hostname = Uri.parse(url).host
            setSelection(
                (
                        if (hostname != null) {
                            // For "example.com/a" with host "example.com", the index is 0 and the
                            // cursor lands at 11. When there is no host, the cursor goes to 0. The
                            // result is capped at the text length.
                            val hostnameIndex = ss.indexOf(hostname)
                            hostnameIndex + hostname.length
                        } else {
                            0
                        }
                        ).coerceAtMost(ss.length)
            )
        }
        gravity = Gravity.CENTER
    }

    internal fun updateSecurityIcon() {
        val view = securityIcon ?: return
        // Disabled by default; only the page-security branch below enables it.
        view.isEnabled = false
        if (viewModel.isEditing.value) {
            // While editing, the icon follows the typed text: a Yat shows its own icon, input that
            // parses as a URL shows a grey no-padlock, and anything else shows the default search
            // engine's icon.
            val url = urlEdit?.text.toString().trim()
            if (viewModel.yatResolver.isYat(url)) {
                view.imageResource = R.drawable.search_yat
                view.clearColorFilter()
            } else if (DataUriParser.parseUrl(url) != null) {
                view.imageResource = R.drawable.icon_no_padlock
                view.setColorFilter(themeColours.textSecondary)
            } else {
                view.imageResource = SearchEngineRegistry.defaultEngine.icon
                // Monochrome engine icons are tinted to the secondary text colour; coloured ones
                // keep their own colours.
                if (SearchEngineRegistry.defaultEngine.isMonochrome) {
                    view.setColorFilter(themeColours.textSecondary)
                } else {
                    view.clearColorFilter()
                }
            }
        } else {
            // When not editing, the icon follows the loaded url: a Yat, then a search results
            // page, and otherwise the page's security state.
            val url = viewModel.url.value
            if (viewModel.yatResolver.isYat(url)) {
                view.imageResource = R.drawable.search_yat
                view.clearColorFilter()
            } else if (SearchEngineRegistry.isSearchUrl(url)) {
                view.imageResource = SearchEngineRegistry.defaultEngine.icon
                if (SearchEngineRegistry.defaultEngine.isMonochrome) {
                    view.setColorFilter(themeColours.textSecondary)
                } else {
                    view.clearColorFilter()
                }
            } else {
                // Only this branch gives the icon a ripple background, which matches it being the
                // only clickable state.
                view.backgroundResource = selectableBorderlessRes
                view.setRippleColor(themeColours.rippleColor)
                when (activePage.securityIcon) {
                    ActivePageViewModel.SecurityIcon.Padlock -> {
                        view.imageResource = R.drawable.ic_padlock
                        view.setColorFilter(themeColours.secure)
                    }
                    ActivePageViewModel.SecurityIcon.NoPadlock -> {
                        view.imageResource = R.drawable.icon_no_padlock
                        view.setColorFilter(accentColor)
                    }
                    ActivePageViewModel.SecurityIcon.Warning -> {
                        view.imageResource = R.drawable.ic_security_warning
                        view.setColorFilter(themeColours.warning)
                    }
                    else -> {
                    }
                }
                view.isEnabled = true
            }
        }
    }

    /**
     * Private mode takes priority over editing. A result of 0 means no underline drawable.
     */
    internal fun underlineDrawableRes(): Int = when {
        privateModeModel.isPrivateMode() -> {
            R.drawable.addressbar_underline_private
        }
        viewModel.isEditing.value -> {
            R.drawable.addressbar_underline
        }
        else -> {
            0
        }
    }

    internal fun hideKeyboard() {
        // Requires createView to have run, since urlEdit is dereferenced with !!.
        SoftKeyboardHelper.hideKeyboard(activity, urlEdit!!)
    }

    /**
     * Also true before the field exists, because a null field counts as empty.
     */
    fun isTextEmpty(): Boolean = urlEdit?.text.isNullOrEmpty()

    /**
     * The bar's full height without the network strip, which is shown only while editing. For
     * example, 48dp bar + 4dp shadow + 40dp network bar gives an offset of 52dp.
     */
    fun getContentOffset() = contentHeight - activity.dimen(R.dimen.web3NetworkHeight)
}
