package com.opera.cryptobrowser.ui

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.browser.LiveDataWrapper
import app.browser.NonNullMutableObservable
import app.browser.DataUriParser
import app.browser.SearchEngine
import app.browser.SearchEngineRegistry
import app.pageview.ActivePageViewModel
import app.pageview.ProgressData
import app.browser.TintedLottieView
import app.history.SiteDataCleaner
import app.ui.OverflowViewModel
import com.airbnb.lottie.model.KeyPath
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.MainActivity
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.listView
import theme.Palette
import yat.url.YatUrl

/*
 * The helpers that the search field (SearchFieldUI), the address bar (AddressbarUI) and the home screen (HomeUi)
 * call under these names.
 */

/** The suggestion list under the search field. */
typealias SuggestionsView = SuggestionsUI

/** Fires each time the list shows new suggestions. */
val SuggestionsUI.suggestionsChanged get() = updater

/** The text to complete the typed one with (the host of the first browsable suggestion), or null. */
fun SuggestionsUI.autocompleteText(): String? = getCompletion()

/** Builds the component's views into parent; returns the component's root view. */
fun <A : BaseActivity2> ViewFactory<A>.addComponentViewFor(component: AnkoComponent<A>, parent: ViewGroup): View =
    addSubView(component, parent)

/** Whether the activity shows private tabs (no personalised keyboard learning then). */
fun MainActivity.isIncognito(): Boolean = privateModeModel.isPrivateMode

/** Whether the activity shows private tabs. */
val MainActivity.isPrivateModeEnabled: Boolean get() = privateModeModel.isPrivateMode

val SiteDataCleaner.privateModeState get() = privateModeObservable

/** The search field's text: single line, ellipsized at the end. */
fun TextView.applyTextStyle() {
    setSingleLine()
    ellipsize = TextUtils.TruncateAt.END
    typeface = Typeface.DEFAULT
}

/** Shown (true) or gone (false). */
var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** Tints the whole animation with the colour. */
fun TintedLottieView.tintAnimation(colour: Int) = addColoredPath(colour, KeyPath("**"))

/** Opens the overflow menu of the home's search field: the navigation menu (history, private mode, downloads, settings). */
fun OverflowViewModel.open() = setMenuVisible(true)

/** Opens the overflow menu of the address bar: the page's menu (as the first commit's top bar calls setMenuVisible()). */
fun OverflowViewModel.show() = setMenuVisible()

/** Yat names (emoji addresses): the field shows the Yat icon for them. */
fun YatUrl.matches(text: String): Boolean = isValidYat(text)

fun YatUrl.isYat(text: String): Boolean = isValidYat(text)

/** Engines with the generic (one-colour) icon are tinted with the text colour. */
val SearchEngine.isMonochrome: Boolean get() = usesGenericIcon()

val SearchEngine.icon: Int get() = iconRes

/** The colours of the search field, which turns purple in private mode. */
class PrivateModeColours(
    val backgroundTint: Int,
    val highlightColor: Int,
    val textColor: Int,
    val imageTint: Int,
    val iconColor: Int,
)

fun ViewFactory<*>.privateModeColours(): PrivateModeColours {
    val p = themeColours
    return if (activity.privateModeModel.isPrivateMode) {
        PrivateModeColours(p.purple, ColorUtils.setAlphaComponent(p.purple, 0x66), p.highEmphasis, p.highEmphasis, p.highEmphasis)
    } else {
        PrivateModeColours(p.n1, p.primary100Faded, p.highEmphasis, p.mediumEmphasis, p.mediumEmphasis)
    }
}

/** The background of the field's buttons: a borderless ripple. */
fun ViewFactory<*>.elevationRes(): Int = selectableBorderlessRes

/** The UI's theme mode. */
class UiTheme(val isDarkMode: Boolean)

val ViewFactory<*>.uiTheme: UiTheme get() = UiTheme(activity.isDarkTheme)

/** The suggestion rows' colours. */
val Palette.titleText: Int get() = highEmphasis
val Palette.urlText: Int get() = mediumEmphasis

fun ViewFactory<*>.bindImageEnabledTint(view: ImageView) = with(this) { view.bindImageEnabledTint() }

fun ViewFactory<*>.applyListRippleColour(list: AbsListView) = with(this) { list.applyListRippleColour() }

/** A plain list view (no divider colours of its own). */
fun ViewManager.cbListView(init: ListView.() -> Unit): ListView = listView(init)


/** Shows the view while observable holds true. */
fun ViewFactory<*>.bindVisibilityFlow(view: View, observable: LiveDataWrapper<Boolean>) =
    with(this) { view.bindVisibilityFlow(observable) }


fun View.setElevationCompat(value: Float) {
    elevation = value
}

/** Whether private mode is on. */
fun SiteDataCleaner.isEnabled(): Boolean = isPrivateMode

/** The search field's text field. */
val SearchFieldUI.inputView get() = getSearchEdit()

/**
 * The overflow menu as the home screen includes it: the main menu (MainOverflowUI) on the view model's open state;
 * entering private mode goes the way of the private-mode shortcut, leaving it the way of the home page's own button
 * (BrowserViewModel's request).
 */
fun OverflowUI(activity: MainActivity, viewModel: OverflowViewModel): OverflowUI =
    MainOverflowUI(
        activity,
        activity.mainViewModel.modeState,
        viewModel,
        NonNullMutableObservable(false),
        object : PopupController(activity.privateModeModel) {
            override fun onEnterPrivateMode() {
                activity.openPrivateMode()
            }

            override fun onLeavePrivateMode() {
                activity.browserViewModel.setLeavePrivateMode()
            }
        },
        activity.analytics
    )

/** The search engines as the address bar asks about them (the selected engine, search-result URLs). */
object SearchEngineNames {
    val defaultEngine: SearchEngine get() = SearchEngineRegistry.instance.currentEngine

    fun isSearchUrl(url: String): Boolean = SearchEngineRegistry.instance.isSearchUrl(url)

    fun extractQuery(url: String): String = SearchEngineRegistry.instance.extractQuery(url)
}

/** The same padding on every side. */
fun View.gravityPadding(padding: Int) = setPadding(padding, padding, padding, padding)

/** Shows (true) or hides (gone) the view. */
fun showIf(view: View, show: Boolean) {
    view.visibility = if (show) View.VISIBLE else View.GONE
}

/** The site's privacy and security sheet (from the address bar's security icon). */
fun MainActivity.showSiteDialog() = showPrivacyTopSheet()

val ActivePageViewModel.dappSecurityInfo get() = getDappSecurityInfoState()

/** The page's load progress, which the address bar's status overlay draws. */
val ActivePageViewModel.colorState get() = getProgress()

val ActivePageViewModel.securityIcon get() = getSecurityIcon()

operator fun ProgressData.component1(): Float = progress

operator fun ProgressData.component2(): Boolean = progressive

/** The address as shown: without the scheme and a leading "www.". */
fun DataUriParser.displayUrl(url: String): String =
    toUrlString(parse(url)).removePrefix("www.")

/** The host as shown: without a leading "www.". */
fun DataUriParser.displayHost(host: String): String = host.removePrefix("www.")

/** The address bar's colours. */
val Palette.textHighlight: Int get() = primary100Faded
val Palette.rippleColor: Int get() = n2
val Palette.privateIcon: Int get() = purple
val Palette.secure: Int get() = green
val Palette.warning: Int get() = red
