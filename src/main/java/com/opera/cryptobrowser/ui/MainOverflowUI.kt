/*
 * Builds the overflow menu panels for the browser's main screen and picks which one to show. When
 * the base OverflowUI asks for a panel, createPanel reads the view model and chooses between a
 * navigation menu, a page menu, a home menu and a tabs menu. Each panel is built once, on first
 * use, and reused after that. The page menu lives in OverflowContent, which has two cached copies
 * chosen by showBottomBar; its desktop switch and translate row are refreshed from the view model
 * every time it is picked. Taps on the rows go to handler objects that receive this instance, and
 * showStarDialog opens a star popup unless the page is already bookmarked.
 */
package com.opera.cryptobrowser.ui

import analytics.Analytics
import android.util.TypedValue
import android.view.View
import android.view.ViewManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.browser.NonNullMutableObservable
import app.browser.SoftKeyboardHelper
import app.browser.TintedLottieView
import com.opera.cryptobrowser.ui.PopupController
import app.tabs.ui.PrivateModeUiDelegate
import app.tabs.ui.tintBackground
import app.ui.MainTab
import app.ui.OverflowViewModel
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.horizontalPadding
import android.widget.EditText

/**
 * Passes the view model's menuOpen state to OverflowUI as its open state.
 */
open class MainOverflowUI(
    internal val mainActivity: MainActivity,
    private val mainUiState: NonNullMutableObservable<MainTab>,
    internal val viewModel: OverflowViewModel,
    private val showBottomBar: NonNullMutableObservable<Boolean>,
    internal val privateModeUiDelegate: PrivateModeUiDelegate,
    internal val analytics: Analytics
) : OverflowUI(mainActivity, viewModel.menuOpen, true) {
    /**
     * The two page-menu copies are each built lazily the first time createPanel picks them, and
     * the choice between them depends only on showBottomBar.
     */
    private val mobileOverflowContent by lazy { OverflowContent(false) }
    private val desktopOverflowContent by lazy { OverflowContent(true) }

    /**
     * The panel is top-aligned in every case except the navigation menu, which is the only case
     * where isMenuVisible is true.
     */
    override val isTopAligned: Boolean get() {
        return !viewModel.isMenuVisible()
    }

    /**
     * The order of the when branches sets the priority: a visible menu beats zoom, and zoom beats
     * forward navigation. For example, isMenuVisible false, canZoom false and canNavigateForward
     * true gives the home menu.
     */
    override fun createPanel(): View {
        return when {
            viewModel.isMenuVisible() -> navigationOverflow
            viewModel.canZoom() -> {
                val content = if (showBottomBar.value) desktopOverflowContent else mobileOverflowContent
                // The switch is synced on every pick because the cached content would otherwise
                // keep the value from the last time it was shown.
                content.desktopModeSwitch.isChecked = viewModel.isDesktopMode
                val isPlaying = viewModel.isAudioPlaying()
                // The translate row's enabled flag and its text colour both follow isAudioPlaying,
                // so a disabled row is also drawn in the disabled text colour.
                content.translate.isEnabled = isPlaying
                val translateText = content.translate.findViewById<TextView>(R.id.overflowButtonText)
                // This requires a TextView with id overflowButtonText inside the translate row.
                translateText!!.setTextColor(if (isPlaying) themeColours.primaryTextColor else themeColours.disabledTextColor)
                content.container
            }

            viewModel.canNavigateForward() -> {
                homeOverflow
            }

            else -> {
                tabsOverflow
            }
        }
    }

    /**
     * Each panel is built by ui once and then returned unchanged by createPanel for the life of
     * this object.
     */
    private val homeOverflow by lazy { createHomeOverflow() }
    private val tabsOverflow by lazy { createTabsOverflow() }
    private val navigationOverflow by lazy { createNavigationOverflow() }

    /**
     * The navigation menu has icon rows for history, private mode and downloads, then a separator,
     * then settings.
     */
    internal fun createNavigationOverflow(): View = ui.verticalLayout {
        verticalPadding = dimen(R.dimen.overflowRadius)
        createHistoryButton(showIcon = true)
        createPrivateModeButton(privateModeUiDelegate, showIcon = true)
        createDownloadsButton(showIcon = true)
        separator()
        createSettingsButton(showIcon = true)
    }

    /**
     * The tabs menu holds the same kind of rows without the showIcon flag, plus the tabs row.
     */
    internal fun createTabsOverflow(): View = ui.verticalLayout {
        verticalPadding = dimen(R.dimen.overflowRadius)
        createPrivateModeButton(privateModeUiDelegate)
        createTabsItem()
        createSettingsButton()
        createDownloadsButton()
    }

    /**
     * The home menu repeats the page toolbar at half opacity, and tapping any of those icons only
     * closes the menu.
     */
    internal fun createHomeOverflow(): View = ui.verticalLayout {
        verticalPadding = dimen(R.dimen.overflowRadius)
        linearLayout {
            horizontalPadding = dip(8)
            createDisabledLottieButton(R.raw.back)
            createDisabledLottieButton(R.raw.forward)
            createDisabledLottieButton(R.raw.refresh)
            createDisabledLottieButton(R.raw.star)
            createDisabledImageButton(R.drawable.ic_home)
        }.lparams(matchParent, wrapContent)
        // This is a 1dp line in the theme's divider colour that splits the toolbar from the rows
        // below.
        linearLayout {
            backgroundColor = themeColours.divider
        }.lparams(matchParent, dip(1))
        createNewTabItem(0, true)
        createHistoryButton(0, true)
        createDownloadsButton(0, true)
        createSettingsButton(0, true)
        // The desktop site row is built with enabled set to false here, and its tap handler just
        // closes the menu.
        createDesktopSiteItem(true, false).onClick { visibleState.set(false) }
        separator()
        createPrivateModeButton(privateModeUiDelegate, 0, true)
    }

    internal fun showStarDialog() {
        // Only an explicit true skips the dialog; false or null opens it.
        if (viewModel.isBookmarked.value == true) {
            return
        }
        // These holders start empty and are shared by the custom view, the confirm listener and
        // the keyboard calls below, so all of them use one reference to the edit field and radio
        // group.
        val dialogView = AtomicReference<EditText?>()
        val radioGroup = AtomicReference<RadioGroup?>()
        val popup = PopupController(activity).apply {
            setTitle(R.string.dialogStarTitle)
            setView(StarDialogCustomView(radioGroup, dialogView, this@MainOverflowUI))
            setPositiveButton(R.string.buttonLabelAdd, StarDialogConfirmListener(radioGroup, this@MainOverflowUI, dialogView))
            // Cancel and dismiss both hide the soft keyboard for the edit field, and both need the
            // holder to be filled by then.
            setNegativeButton(android.R.string.cancel) {
                SoftKeyboardHelper.hide(activity, dialogView.get()!!)
            }
            setOnDismiss {
                SoftKeyboardHelper.hide(activity, dialogView.get()!!)
            }
        }
        popup.show()
    }

    /**
     * This adds a weight-0 toolbar icon from the given animation, tinted and drawn at half
     * opacity, whose tap only closes the menu.
     */
    private fun _LinearLayout.createDisabledLottieButton(animation: Int) {
        ankoView({ TintedLottieView(it) }, 0) {
            setAnimation(animation)
            tintBackground(themeColours.backgroundTint)
            lottieTint(themeColours.iconTint)
            alpha = 0.5f
            isClickable = false
            onClick { visibleState.set(false) }
        }
    }

    /**
     * This is the image version of the disabled icon, used for home. Padding is cleared first and
     * set again at the end, so it ends up as 8dp on the left and right and none on the top and
     * bottom.
     */
    private fun _LinearLayout.createDisabledImageButton(image: Int): ImageButton = imageButton {
        setPadding(0, 0, 0, 0)
        imageResource = image
        backgroundResource = android.R.color.transparent
        tintBackground(themeColours.backgroundTint)
        setColorFilter(themeColours.iconTint)
        alpha = 0.5f
        setPadding(dip(8), 0, dip(8), 0)
        onClick { visibleState.set(false) }
    }.lparams(matchParent, matchParent)

    // Resolves a theme attribute to the resource id it points to.
    fun resolveThemeAttribute(attr: Int): Int {
        // If the attribute can't be resolved, the TypedValue keeps its default resourceId of 0,
        // and 0 is what gets returned.
        val typedValue = TypedValue()
        activity.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * This is the page menu: a toolbar row with live back, forward, refresh, star and home
     * buttons, then the page rows.
     */
    inner class OverflowContent(private val desktopMode: Boolean) {
        /**
         * buildLayout runs inside this initializer and assigns translate and desktopModeSwitch.
         * Those two must stay lateinit with no initializer, or a later initializer would overwrite
         * what buildLayout set.
         */
        var container: View = buildLayout()
            private set

        lateinit var translate: View

        lateinit var desktopModeSwitch: SwitchCompat

        private fun buildLayout(): View {
            return ui.verticalLayout {
                verticalPadding = dimen(R.dimen.overflowRadius)
                linearLayout {
                    horizontalPadding = dip(8)
                    ankoView({ TintedLottieView(it) }, 0) {
                        setAnimation(R.raw.back)
                        backgroundResource = buttonBackground
                        tintBackground(themeColours.backgroundTint)
                        onClick(handler = PageOverflowCreateHandler(this@MainOverflowUI))
                        // Observers are bound to lifecycleOwner, and each listener is given the
                        // view it updates.
                        viewModel.backState.observe(lifecycleOwner, PageOverflowAlphaListener(this@MainOverflowUI, this))
                    }
                    ankoView({ TintedLottieView(it) }, 0) {
                        setAnimation(R.raw.forward)
                        backgroundResource = buttonBackground
                        tintBackground(themeColours.backgroundTint)
                        onClick(handler = PageOverflowNewTabHandler(this@MainOverflowUI))
                        viewModel.forwardState.observe(lifecycleOwner, PageOverflowIconListener(this@MainOverflowUI, this))
                    }
                    ankoView({ TintedLottieView(it) }, 0) {
                        setAnimation(R.raw.refresh)
                        backgroundResource = buttonBackground
                        tintBackground(themeColours.backgroundTint)
                        onClick(handler = PageOverflowReloadHandler(this@MainOverflowUI))
                        trackView(this)
                    }
                    ankoView({ TintedLottieView(it) }, 0) {
                        setAnimation(R.raw.star)
                        backgroundResource = buttonBackground
                        tintBackground(themeColours.backgroundTint)
                        viewModel.starState.observe(lifecycleOwner, PageOverflowFrameListener(this))
                        onClick(handler = PageOverflowConfirmHandler(this@MainOverflowUI, this))
                        trackView(this)
                    }
                    val homeBackground = buttonBackground
                    imageButton {
                        setPadding(0, 0, 0, 0)
                        imageResource = R.drawable.ic_home
                        backgroundResource = homeBackground
                        tintBackground(themeColours.backgroundTint)
                        onClick(handler = PageOverflowResetHandler(this@MainOverflowUI))
                        trackView(this)
                        setPadding(dip(8), 0, dip(8), 0)
                    }.lparams(matchParent, matchParent)
                }.lparams(matchParent, wrapContent)
                separator()
                verticalLayout {
                    createNewTabItem(0, true)
                    createHistoryButton(0, true)
                    createDownloadsButton(0, true)
                    createSettingsButton(0, true)
                    createShareItem()
                    // The row is kept so that createPanel can enable or grey it out on every pick.
                    translate = createTranslateItem(0, true)
                    // Only the switch is kept, found by its id inside the row, and the cast needs
                    // that view to be a SwitchCompat.
                    desktopModeSwitch = createDesktopSiteItem(true)
                        .findViewById<View>(R.id.overflowDesktopModeSwitch) as SwitchCompat
                    // This sets the first value only; createPanel refreshes it every time this
                    // content is picked.
                    desktopModeSwitch.isChecked = viewModel.isDesktopMode
                    separator()
                    createPrivateModeButton(privateModeUiDelegate, 0, true)
                }.lparams(matchParent, wrapContent)
            }
        }
    }

    /**
     * When showIcon is false, 0 is passed as the icon.
     */
    internal fun _LinearLayout.createTranslateItem(textColor: Int, showIcon: Boolean): LinearLayout =
            overflowButton(R.string.overflowTranslate, textColor, if (showIcon) R.drawable.ic_translate else 0) {
                onClick(handler = MainOverflowTranslateHandler(this@MainOverflowUI))
            }.lparams { defaultRowParams() }

    internal fun _LinearLayout.createShareItem(): LinearLayout = overflowButton(R.string.overflowShare, 0, R.drawable.ic_share) {
        onClick(handler = ShareHandler(this@MainOverflowUI))
    }.lparams { defaultRowParams() }

    private fun _LinearLayout.createTabsItem(textColor: Int = 0): LinearLayout =
            overflowButton(R.string.overflowTabs, textColor) {
                onClick(handler = MainOverflowTabsClickHandler(this@MainOverflowUI))
            }.lparams { defaultRowParams() }

    /**
     * This is the shared row for a switch. The enabled flag drives clickability, the item
     * background versus a transparent one, and the icon opacity (1 or 0.5). The icon is skipped
     * when iconRes is 0; otherwise it gets a 13dp start margin.
     */
    private fun ViewManager.createSwitchRow(textRes: Int, iconRes: Int, switchId: Int, enabled: Boolean): LinearLayout = linearLayout {
        isClickable = enabled
        backgroundResource = if (enabled) itemBackground else android.R.color.transparent
        tintBackground(themeColours.backgroundTint)
        if (iconRes != 0) {
            imageView {
                alpha = if (enabled) 1.0f else 0.5f
                setColorFilter(themeColours.iconTint)
                setImageResource(iconRes)
            }.lparams(wrapContent, matchParent) {
                marginStart = dip(13)
            }
        }
        // The switch setup object receives the same enabled flag and this instance.
        switchItem(textRes, switchId, OverflowSwitchSetup(enabled, this@MainOverflowUI)).lparams { defaultRowParams() }
    }

    /**
     * With the default arguments the row is enabled and has no icon. The switch always has id
     * overflowDesktopModeSwitch, which OverflowContent looks up to keep a reference to it.
     */
    private fun _LinearLayout.createDesktopSiteItem(showIcon: Boolean = false, enabled: Boolean = true): LinearLayout =
            createSwitchRow(R.string.overflowDesktopSite, if (showIcon) R.drawable.overflow_desktop else 0, R.id.overflowDesktopModeSwitch, enabled)

    /**
     * When showIcon is false, 0 is passed as the icon, and taps go to NewTabHandler with this
     * instance.
     */
    fun _LinearLayout.createNewTabItem(textColor: Int, showIcon: Boolean): LinearLayout =
            overflowButton(R.string.newTab, textColor, if (showIcon) R.drawable.overflow_plus else 0) {
                onClick(handler = NewTabHandler(this@MainOverflowUI))
            }.lparams { defaultRowParams() }

    // The star dialog's name for resolveThemeAttribute
    fun getThemeAttributeResourceId(attr: Int): Int = resolveThemeAttribute(attr)
}
