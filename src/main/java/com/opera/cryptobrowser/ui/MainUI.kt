/*
 * Builds the browser's main screen as one root FrameLayout whose children are stacked in the order
 * they are added, so later children draw above earlier ones. Shared observables, chiefly
 * modeState, the bottom bar, address bar and explore signals, and the page and geofence states,
 * drive what is shown. Sheets such as the SSL error, external app, geofence, Chromium update,
 * download and welcome sheets all go through the single DialogUI stack held in contentStack.
 * Entering and leaving private mode runs behind a fade on the overlay container. createView must
 * run first: until then contentStack is null, so sheet calls do nothing, and the lateinit fields
 * are unset, so code that reads them would throw.
 */
package com.opera.cryptobrowser.ui

import analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.URLUtil
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import bottombar.BottomBarUI
import bottombar.BottomBarViewModel
import app.selrania.ChromiumVersionChecker
import selrania.UpdateChromiumController
import selrania.UpdateChromiumSheet
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceUIViewModel
import com.opera.cryptobrowser.settings.MainSettingsUI
import com.opera.cryptobrowser.uiModels.MainViewModel
import ixnora.ui.ExploreDappsUI
import app.downloads.DownloadDialog
import explore.ExploreDappsShowModel
import favorites.EditFavoriteBottomSheetViewModel
import flows.collectIn
import geofence.GeofenceDialogUi
import app.history.Originator
import app.history.SiteDataCleaner
import app.history.TabModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.AddressBarViewModel
import app.ui.MainTab
import app.ui.OverflowViewModel
import app.ui.SearchViewModel
import notifications.NotificationsUI
import app.browser.MediatorObservable
import app.browser.NonNullMutableObservable
import app.browser.LiveDataWrapper
import app.pageview.ActivePageViewModel
import app.pageview.PageViewsController
import app.pageview.TabWebView
import app.privatemode.ui.LeavePrivateModeSheet
import app.sheet.BottomSheetCoordinator
import app.sheet.BottomSheetUI
import app.tabs.ui.BrowserModeController
import com.opera.cryptobrowser.ui.PopupController
import tabs.PrivateModeIndicator
import app.tabs.ui.SystemInsets
import app.wallet.WalletUI
import web3.Web3RequestHandler
import kotlinx.coroutines.flow.filterNotNull
import org.jetbrains.anko.`$$Anko$Factories$CustomViews`
import org.jetbrains.anko.`$$Anko$Factories$Sdk27View`
import org.jetbrains.anko.`$$Anko$Factories$Sdk27ViewGroup`
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent

/**
 * Receives every view model and controller it coordinates. Nothing is built until createView runs.
 * The providers are read once there, so each call to createView gets fresh MainActivityUi and
 * BottomBarUI instances from them.
 */
class MainUI(
    activity: MainActivity,
    internal val mainViewModel: MainViewModel,
    private val browserViewModel: BrowserViewModel,
    private val activePage: ActivePageViewModel,
    private val overflowViewModel: OverflowViewModel,
    private val addressBarViewModel: AddressBarViewModel,
    private val searchFieldViewModel: SearchViewModel,
    private val pageViewsController: PageViewsController,
    internal val tabModel: TabModel,
    private val exploreViewModel: ExploreDappsShowModel,
    internal val privateModeModel: SiteDataCleaner,
    private val analytics: Analytics,
    private val browserUiProvider: javax.inject.Provider<MainActivityUi>,
    private val bottomBarUIProvider: javax.inject.Provider<BottomBarUI>,
    private val bottomBarViewModel: BottomBarViewModel,
    private val coordinatedBottomSheetUI: BottomSheetCoordinator,
    private val bottomSheetUI: BottomSheetUI,
    private val web3RequestHandler: Web3RequestHandler,
    private val editFavoriteBottomSheetViewModelFactory: EditFavoriteBottomSheetViewModel.Factory,
    private val chromiumVersionChecker: ChromiumVersionChecker,
    private val updateChromiumController: UpdateChromiumController,
) : BaseActivityUI<MainActivity>(activity) {

    /**
     * Scoped to the activity through ViewModelProvider, so any code asking the same activity for
     * GeofenceUIViewModel gets this same instance, and it survives configuration changes.
     */
    private val geofenceUIViewModel = ViewModelProvider(activity).get(GeofenceUIViewModel::class.java)
    internal val lifecycle: LifecycleCoroutineScope = activity.activityLifecycle
    /**
     * Another name for the same scope as lifecycle, not a separate scope.
     */
    internal val lifecycleScope: LifecycleCoroutineScope get() = lifecycle
    /**
     * The same observable is handed to the wallet, notifications, overflow and settings UIs, so a
     * set() here changes what all of them see.
     */
    internal val modeState: NonNullMutableObservable<MainTab> = mainViewModel.modeState
    private lateinit var browserUI: MainActivityUi
    /**
     * Stays null until createView assigns the DialogUI. Every sheet method reaches it through ?.
     * or let, so calls made earlier are silently skipped.
     */
    var contentStack: DialogUI? = null
        private set
    /**
     * Points at the overlay container built in createView. exitPrivateMode and showModal read it,
     * so they throw if called before createView.
     */
    private lateinit var modalContainer: FrameLayout

    /**
     * Children of the root are added in z-order: private-mode indicator, browser container,
     * overflow menu, dialog stack, sheet container, fade overlay, and settings on top.
     */
    override fun createView(ui: AnkoContext<MainActivity>): View {
        val root = `$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0))
        val rootLayout: ViewGroup = root
        // Relays system insets to the root layout each time they change, including after this
        // call.
        activity.systemInsets.observe(lifecycleOwner, MainUiLayoutListener(rootLayout, this))

        val composeView = AnkoInternals.initiateView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(rootLayout), 0), ComposeView::class.java)
        // The indicator's visibility follows the private-mode state, and it sits under the browser
        // container.
        bindVisibility(composeView, privateModeModel.privateModeState().map { it })
        composeView.setContent { PrivateModeIndicator() }
        AnkoInternals.addView(rootLayout, composeView)
        composeView.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

        val browserContainer = `$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(rootLayout), 0))
        browserUI = browserUiProvider.get()
        val browserView = include(browserUI, browserContainer)
        browserView.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

        // The bottom bar is recomputed whenever one of its sources changes
        val bottomBarVisible = MediatorObservable(false)
        // Each time any of the four sources emits, the lambda refreshes the bottom bar model and
        // recomputes visibility from shouldShowTabBar. For example, focusing the address bar
        // yields false and hides the whole bottom container.
        bottomBarVisible.addSources(
            bottomBarViewModel.visible(), addressBarViewModel.focused, modeState, exploreViewModel.showSignal()
        ) {
            bottomBarViewModel.refresh()
            shouldShowTabBar()
        }

        // Explore, wallet and notifications are stacked over the browser view in the same
        // container, and each fills it.
        val exploreView = include(
            ExploreDappsUI(activity, mainViewModel, exploreViewModel, analytics, bottomSheetUI, editFavoriteBottomSheetViewModelFactory),
            browserContainer
        )
        exploreView.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

        val walletView = include(WalletUI(activity, web3RequestHandler, bottomSheetUI, modeState, bottomBarViewModel.visible()), browserContainer)
        walletView.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

        val notificationsView = include(NotificationsUI(activity, modeState), browserContainer)
        notificationsView.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

        val bottomContainer = `$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(browserContainer), 0))
        bindVisibility(bottomContainer, bottomBarVisible)
        val bottomBarUI = bottomBarUIProvider.get()
        val bottomBar = include(bottomBarUI, bottomContainer)
        // Offsets arriving while the bar is hidden are ignored, so the bar keeps its last
        // translation until it is visible again.
        bottomBarViewModel.offset().observe(lifecycleOwner) { offset ->
            if (bottomBarViewModel.visible().value) {
                bottomBar.translationY = offset.toFloat()
            }
        }
        bottomBar.layoutParams = LinearLayout.LayoutParams(matchParent, activity.dimen(R.dimen.bottomBarHeight))

        // Spacer below the bottom bar, sized to the bottom system inset
        val navigationBarSpacer = `$$Anko$Factories$Sdk27View`.VIEW.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(bottomContainer), 0))
        navigationBarSpacer.backgroundColor = Color.BLACK
        // The listener resizes the spacer on later inset changes, and the next lines set its
        // starting height from the current insets.
        activity.systemInsets.observe(lifecycleOwner, ViewHeightListener(navigationBarSpacer, navigationBarSpacer))
        AnkoInternals.addView(bottomContainer, navigationBarSpacer)
        // Requires systemInsets to already hold a value when the view is built, because the cast
        // fails on null.
        val insets = activity.systemInsets.value as SystemInsets
        navigationBarSpacer.layoutParams = LinearLayout.LayoutParams(matchParent, insets.bottom)

        // Added last to the browser container, so the bar and spacer draw above the explore,
        // wallet and notifications views. Its gravity pins it to an edge of the container.
        AnkoInternals.addView(browserContainer, bottomContainer)
        bottomContainer.layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
            gravity = 80
        }
        AnkoInternals.addView(rootLayout, browserContainer)
        browserContainer.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

        // Bridges the overflow menu's private-mode items. Entering calls showModal with its
        // defaults: no command, an unknown originator and the fade overlay. Leaving goes through
        // the confirmation path below.
        val popupController = object : PopupController(privateModeModel) {
            override fun onEnterPrivateMode() {
                showModal()
            }

            override fun onLeavePrivateMode() {
                requestLeavePrivateMode()
            }
        }
        val overflowView = include(
            MainOverflowUI(activity, modeState, overflowViewModel, bottomBarViewModel.visible(), popupController, analytics),
            rootLayout
        )
        overflowView.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

        // Each time DialogUI invokes this callback, the SSL sheet is re-evaluated and a new
        // Chromium version check is launched.
        val dialogUI = DialogUI(activity) {
            updateBrowserSheet()
            showUpdateChromiumIfNeeded()
        }
        contentStack = dialogUI
        val dialogView = include(dialogUI, rootLayout)
        dialogView.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

        val sheetContainer = FrameLayout(activity)
        // Gets a fixed id, so this container can be found by id once attached.
        sheetContainer.id = R.id.SheetContainer
        rootLayout.addView(sheetContainer, ViewGroup.LayoutParams(matchParent, matchParent))

        // A mode change only re-evaluates the SSL sheet. The external-app sheet reacts only to its
        // own state.
        modeState.observe(lifecycleOwner) { onModeChanged() }
        activePage.sslErrorState().observe(lifecycleOwner) { updateBrowserSheet() }
        activePage.externalAppState().observe(lifecycleOwner) { updateSecondarySheet() }
        geofenceUIViewModel.restrictedState.observe(lifecycleOwner) { updateGeofenceSheet() }

        // Each non-null request emitted by the browser view model starts the leave-private-mode
        // flow, with closeTabs deciding whether that leave is instant.
        browserViewModel.state.filterNotNull().collectIn(activity.lifecycleScope) { request ->
            requestLeavePrivateMode(request.closeTabs)
        }

        // Starts hidden and becomes modalContainer, the surface the private-mode fades run on.
        val overlayContainer = `$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(rootLayout), 0))
        setVisible(overlayContainer, false)
        overlayContainer.id = R.id.webViewOverlayContainer
        AnkoInternals.addView(rootLayout, overlayContainer)
        overlayContainer.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        modalContainer = overlayContainer

        val settingsView = include(MainSettingsUI(activity, modeState), rootLayout)
        settingsView.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

        // The root is attached to the Anko context before it is returned to the caller.
        AnkoInternals.addView(ui, root)
        return root
    }

    /**
     * Shows BadSslDialog only in the Browser tab with a non-null SSL error, no dialog already
     * showing, and a current page. Otherwise it dismisses only when the shown content is a
     * BadSslDialog, so it never closes other sheets. For example, switching to Wallet while the
     * SSL dialog is up makes showSheet false and dismisses it.
     */
    private fun updateBrowserSheet() {
        val showSheet = modeState.value == MainTab.Browser && activePage.sslErrorState().value != null
        val content = contentStack?.content

        if (showSheet) {
            val page = activePage.pageState().value as TabWebView?
            if (content == null && page != null) {
                contentStack?.let { stack ->
                    stack.showDialog(BadSslDialog(activity, page, stack), backPress = true, primaryAction = MainUiPrimaryAction(page))
                }
            }
        } else if (content is BadSslDialog) {
            contentStack?.dismissDialog()
        }
    }

    /**
     * Same rules as updateBrowserSheet, driven by the external-app state. When showSheet is false,
     * it dismisses only a StartExternalActivityDialog.
     */
    private fun updateSecondarySheet() {
        val showSheet = modeState.value == MainTab.Browser && activePage.externalAppState().value != null
        val content = contentStack?.content

        if (showSheet) {
            val page = activePage.pageState().value as TabWebView?
            if (content == null && page != null) {
                contentStack?.let { stack ->
                    stack.showDialog(StartExternalActivityDialog(activity, stack, page), backPress = true, primaryAction = MainUiSecondaryAction(page))
                }
            }
        } else if (content is StartExternalActivityDialog) {
            contentStack?.dismissDialog()
        }
    }

    private fun onModeChanged() {
        updateBrowserSheet()
    }

    /**
     * With one or more tabs open, the user is asked through LeavePrivateModeSheet, whose callback
     * receives instant and the sheet state. With zero tabs, it exits at once and clears data.
     */
    private fun requestLeavePrivateMode(instant: Boolean = false) {
        if (tabModel.tabCountState.value > 0) {
            coordinatedBottomSheetUI.show({ sheetState ->
                LeavePrivateModeSheet(MainUiToggleCallback(this@MainUI, instant, sheetState))
            })
        } else {
            exitPrivateMode(true)
        }
    }

    fun exitPrivateMode(clearData: Boolean) {
        // The clear runs inside the fade overlay block, and a new WebView is created for it on
        // each call.
        activity.showFadeOverlayInstant(modalContainer, block = { privateModeModel.clear(clearData, WebView(activity)) })
    }

    /**
     * The instant flag picks which activity fade helper wraps launchAction, and both run on
     * modalContainer. name is passed on as the command.
     */
    fun showModal(name: String? = null, originator: Originator = Originator.unknown, instant: Boolean = false) {
        if (instant) {
            activity.fadeActivityAction(modalContainer, block = { launchAction(name, originator) })
        } else {
            activity.showFadeOverlayInstant(modalContainer, block = { launchAction(name, originator) })
        }
    }

    /**
     * True only when the mode is neither Search nor Notifications, the address bar is unfocused,
     * and explore is not signalled. For example, the Wallet tab with nothing focused gives true.
     */
    fun shouldShowTabBar() = modeState.value != MainTab.Search && modeState.value != MainTab.Notifications && !addressBarViewModel.focused.value && !exploreViewModel.showSignal().value

    private fun showGeofenceSheet() {
        contentStack?.showDialog(GeofenceDialogUi(activity, geofenceUIViewModel), outsideTouch = false, modal = true)
    }

    /**
     * Returns the result of showDialog, or null when there is no dialog stack. The button starts
     * the update and then dismisses whatever content is on top.
     */
    private fun showUpdateChromiumSheet(): Boolean? {
        return contentStack?.showDialog(UpdateChromiumSheet(activity) {
            updateChromiumController.startUpdate(activity)
            contentStack?.dismissDialog()
        }, outsideTouch = false, modal = true)
    }

    /**
     * Dismissable by an outside touch or back press. contentLength is passed through unchanged,
     * and -1 is used when it is unknown.
     */
    fun startDownload(name: String, contentLength: Long, mimeType: String?, url: String, downloadAction: suspend (String) -> Boolean) {
        contentStack?.let { stack ->
            stack.showDialog(DownloadDialog(activity, stack, name, contentLength, mimeType, url, downloadAction), outsideTouch = true, backPress = true)
        }
    }

    /**
     * Returns early when the wanted state already matches whether a geofence dialog is shown. A
     * null restricted state counts as not restricted, so dismissal happens only while the geofence
     * dialog is the current content.
     */
    fun updateGeofenceSheet() {
        val shouldShowSheet = geofenceUIViewModel.restrictedState.value == true

        if (shouldShowSheet == (contentStack?.content is GeofenceDialogUi)) return

        if (shouldShowSheet) {
            showGeofenceSheet()
        } else {
            contentStack?.dismissDialog()
        }
    }

    /**
     * Unlike the page-driven sheet, this uses DialogUI's default show options and does not check
     * whether another dialog is already up.
     */
    fun handleExternalIntent(externalIntent: Intent) {
        contentStack?.let { stack ->
            stack.showDialog(StartExternalActivityDialog2(activity, stack, externalIntent))
        }
    }

    /**
     * enabled gates only tab closing. Exiting private mode and showing the browser always run.
     */
    inner class BrowserBackCallback(private val enabled: Boolean) : BrowserModeController(activity, tabModel, privateModeModel) {

        override fun onCloseTab() {
            if (enabled) {
                val currentTabId = pageViewsController.currentTabId()

                if (currentTabId != null) {
                    // Private mode is switched on before the current tab is closed, and the tab id
                    // is widened to Long for closeTab.
                    privateModeModel.setEnabled(true)
                    pageViewsController.closeTab(currentTabId.toLong())
                }
            }
        }

        override fun onExitPrivateMode(clearData: Boolean) {
            exitPrivateMode(clearData)
        }

        override fun onShowBrowser() {
            modeState.set(MainTab.Browser)
        }
    }

    fun showWelcomeSheet() {
        // Focus is cleared first so the page is not left focused under the modal welcome sheet.
        pageViewsController.clearFocus()
        contentStack?.showDialog(WelcomeSheet(), backPress = true, modal = true)
    }

    // What MainActivity calls

    /** Opens [url] in a new tab, or in a private tab (entering private mode) when [isPrivate]; no url: the start page. */
    fun openUrlOrPrivate(url: String? = null, originator: Originator = Originator.Default, isPrivate: Boolean = false) {
        // A private open goes through the fade and the private-mode task, with url as its command.
        // The early return keeps the normal tab path from also running.
        if (isPrivate) {
            showModal(url, originator)
            return
        }
        // Switches to the Browser tab before opening, so the new tab or start page is the one
        // shown.
        modeState.set(MainTab.Browser)
        if (url != null) {
            pageViewsController.openNewTab(url, originator)
        } else {
            pageViewsController.openStartPage(true)
        }
    }

    /** Shows the search field with the keyboard (the Search tab). */
    fun focusSearch() {
        searchFieldViewModel.fireShow()
    }

    /** The first-start introduction: the welcome sheet. */
    fun showIntro() = showWelcomeSheet()

    /** Asks where to save the download of [url] (named from its content disposition and MIME type), then runs [downloadAction]. */
    fun startDownload(url: String, contentDisposition: String?, mimeType: String?, originator: Originator, downloadAction: suspend (String) -> Boolean) {
        // URLUtil.guessFileName derives the name from the url, content disposition and MIME type.
        // -1 marks the length as unknown.
        startDownload(URLUtil.guessFileName(url, contentDisposition, mimeType), -1L, mimeType, url, downloadAction)
    }


    fun resetSearchField() {
        // Counterpart of focusSearch; it fires the hide event on the same search view model.
        searchFieldViewModel.fireHide()
    }

    /**
     * Runs in the activity lifecycle scope, so the job is cancelled with that scope. It reads the
     * default WebView user agent, skips the check in private mode, and shows the update sheet only
     * when the checker reports the version as outdated.
     */
    fun showUpdateChromiumIfNeeded(): Job = lifecycle.launch {
        val userAgent = WebSettings.getDefaultUserAgent(activity)
        if (tabModel.isPrivate().value) {
            return@launch
        }
        if (chromiumVersionChecker.isOutdated(userAgent)) {
            showUpdateChromiumSheet()
        }
    }

    private fun launchAction(command: String?, originator: Originator) {
        // GlobalScope on the main dispatcher is not tied to the activity lifecycle, so the
        // private-mode task is not cancelled when that lifecycle ends.
        GlobalScope.launch(Dispatchers.Main, block = EnterPrivateModeTask(command, this, originator))
    }

    /**
     * A title above a full-width accent button, all inside a vertical layout. The click handler
     * receives this MainUI.
     */
    internal inner class WelcomeSheet : ViewFactoryOwner<MainActivity, _FrameLayout>(activity) {
        override fun createContent(container: _FrameLayout) {
            val layout = `$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(container), 0))

            val title = `$$Anko$Factories$Sdk27View`.TEXT_VIEW.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(layout), 0)) as TextView
            title.gravity = 1
            title.textColor = colors().textColor()
            title.textSize = 20f
            title.setTypeface(title.typeface, Typeface.BOLD)
            title.setText(R.string.welcomeSettingsTitle)
            AnkoInternals.addView(layout, title)
            title.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                bottomMargin = layout.context.dip(5)
            }

            val buttonColor = colors().accentColor()
            val button = `$$Anko$Factories$Sdk27View`.BUTTON.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(layout), 0)) as Button
            button.textSize = 16f
            button.horizontalPadding = sideMargin()
            // Clearing the state list animator removes the button's default press elevation
            // animation.
            button.stateListAnimator = null
            button.setTypeface(button.typeface, Typeface.BOLD)
            button.isAllCaps = false
            button.textColor = colors().accentTextColor()
            val rippleColor = colors().rippleColor()
            // The ripple and background share the same 8dp rounded rectangle, so the ripple stays
            // inside the button's corners.
            rippleWithBackground(
                button,
                color = buttonColor,
                background = R.drawable.rect_solid_8dp,
                rippleColor = rippleColor,
                mask = R.drawable.rect_solid_8dp
            )
            button.onClick(handler = WhatsNewDialogClickHandler(this@MainUI))
            button.setText(R.string.welcomeStartBrowsing)
            AnkoInternals.addView(layout, button)
            button.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                horizontalMargin = sideMargin()
                topMargin = layout.context.dip(5)
            }

            AnkoInternals.addView(container, layout)
            // Gives the sheet content a 16dp margin on every side, while its height wraps the
            // title and button.
            container.layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
                margin = container.context.dip(16)
            }
        }
    }
}
