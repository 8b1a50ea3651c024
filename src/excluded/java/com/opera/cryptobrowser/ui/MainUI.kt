package com.opera.cryptobrowser.ui

import analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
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
import observable.Observable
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

class MainUI(
    activity: MainActivity,
    internal val mainViewModel: MainViewModel,
    private val browserViewModel: BrowserViewModel,
    private val activePage: ActivePageViewModel,
    private val overflowViewModel: OverflowViewModel,
    private val addressBarViewModel: AddressBarViewModel,
    private val searchFieldViewModel: SearchViewModel,
    private val pageViewsController: PageViewsController,
    private val tabModel: TabModel,
    private val exploreViewModel: ExploreDappsShowModel,
    private val privateModeModel: SiteDataCleaner,
    private val analytics: Analytics,
    private val browserUiProvider: vl.a_2<MainActivityUi>,
    private val bottomBarUIProvider: vl.a_2<BottomBarUI>,
    private val bottomBarViewModel: BottomBarViewModel,
    private val coordinatedBottomSheetUI: BottomSheetCoordinator,
    private val bottomSheetUI: BottomSheetUI,
    private val web3RequestHandler: Web3RequestHandler,
    private val editFavoriteBottomSheetViewModelFactory: EditFavoriteBottomSheetViewModel.Factory,
    private val chromiumVersionChecker: ChromiumVersionChecker,
    private val updateChromiumController: UpdateChromiumController,
) : BaseActivityUI(activity) {

    private val geofenceUIViewModel = ViewModelProvider(activity).get(GeofenceUIViewModel::class.java)
    internal val lifecycle: LifecycleCoroutineScope = activity.activityLifecycle
    private val modeState: NonNullMutableObservable<MainTab> = mainViewModel.modeState
    private lateinit var browserUI: MainActivityUi
    var contentStack: DialogUI? = null
        private set
    private lateinit var modalContainer: FrameLayout

    override fun createView(ui: sq.g_2<MainActivity>): View {
        val root = sq.c_2.a().invoke(wq.a_2.h(wq.a_2.e(ui), 0))
        val rootLayout: ViewGroup = root
        activity.systemInsets.observe(lifecycleOwner, MainUiLayoutListener(rootLayout, this))

        val composeView = wq.a_2.f(wq.a_2.h(wq.a_2.e(rootLayout), 0), ComposeView::class.java)
        bindVisibility(composeView, privateModeModel.privateModeState().map { it })
        composeView.setContent { PrivateModeIndicator() }
        wq.a_2.b(rootLayout, composeView)
        composeView.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())

        val browserContainer = sq.c_2.a().invoke(wq.a_2.h(wq.a_2.e(rootLayout), 0))
        browserUI = browserUiProvider.get()
        val browserView = include(browserUI, browserContainer)
        browserView.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())

        // The bottom bar is recomputed whenever one of its sources changes
        val bottomBarVisible = MediatorObservable(false)
        bottomBarVisible.setSources(
            arrayOf<Observable<*>>(bottomBarViewModel.visible(), addressBarViewModel.focusedState(), modeState, exploreViewModel.showSignal())
        ) {
            bottomBarViewModel.refresh()
            shouldShowTabBar()
        }

        val exploreView = include(
            ExploreDappsUI(activity, mainViewModel, exploreViewModel, analytics, bottomSheetUI, editFavoriteBottomSheetViewModelFactory),
            browserContainer
        )
        exploreView.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())

        val walletView = include(WalletUI(activity, web3RequestHandler, bottomSheetUI, modeState, bottomBarViewModel.visible()), browserContainer)
        walletView.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())

        val notificationsView = include(NotificationsUI(activity, modeState), browserContainer)
        notificationsView.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())

        val bottomContainer = sq.a_2.a().invoke(wq.a_2.h(wq.a_2.e(browserContainer), 0))
        bindVisibility(bottomContainer, bottomBarVisible)
        val bottomBarUI = bottomBarUIProvider.get()
        val bottomBar = include(bottomBarUI, bottomContainer)
        bottomBarViewModel.offset().observe(lifecycleOwner) { offset ->
            if (bottomBarViewModel.visible().value) {
                bottomBar.translationY = offset.toFloat()
            }
        }
        bottomBar.layoutParams = LinearLayout.LayoutParams(sq.j_2.a(), sq.l_2.a(activity, R.dimen.bottomBarHeight))

        // Spacer below the bottom bar, sized to the bottom system inset
        val navigationBarSpacer = sq.b_2.i().invoke(wq.a_2.h(wq.a_2.e(bottomContainer), 0))
        sq.o_2.a(navigationBarSpacer, Color.BLACK)
        activity.systemInsets.observe(lifecycleOwner, ViewHeightListener(navigationBarSpacer, navigationBarSpacer))
        wq.a_2.b(bottomContainer, navigationBarSpacer)
        val insets = activity.systemInsets.value as SystemInsets
        navigationBarSpacer.layoutParams = LinearLayout.LayoutParams(sq.j_2.a(), if (!insets.hidden) insets.bottom else 0)

        wq.a_2.b(browserContainer, bottomContainer)
        bottomContainer.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.b()).apply {
            gravity = 80
        }
        wq.a_2.b(rootLayout, browserContainer)
        browserContainer.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())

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
        overflowView.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())

        val dialogUI = DialogUI(activity) {
            updateBrowserSheet()
            showUpdateChromiumIfNeeded()
        }
        contentStack = dialogUI
        val dialogView = include(dialogUI, rootLayout)
        dialogView.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())

        val sheetContainer = FrameLayout(activity)
        sheetContainer.id = R.id.SheetContainer
        rootLayout.addView(sheetContainer, ViewGroup.LayoutParams(sq.j_2.a(), sq.j_2.a()))

        modeState.observe(lifecycleOwner) { onModeChanged() }
        activePage.sslErrorState().observe(lifecycleOwner) { updateBrowserSheet() }
        activePage.externalAppState().observe(lifecycleOwner) { updateSecondarySheet() }
        geofenceUIViewModel.restrictedState().observe(lifecycleOwner) { updateGeofenceSheet() }

        kotlinx.coroutines.flow.f_2.q(browserViewModel.leavePrivateModeRequests()).collectIn(activity.lifecycleScope) { request ->
            requestLeavePrivateMode(request.instant)
        }

        val overlayContainer = sq.c_2.a().invoke(wq.a_2.h(wq.a_2.e(rootLayout), 0))
        setVisible(overlayContainer, false)
        overlayContainer.id = R.id.webViewOverlayContainer
        wq.a_2.b(rootLayout, overlayContainer)
        overlayContainer.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())
        modalContainer = overlayContainer

        val settingsView = include(MainSettingsUI(activity, modeState), rootLayout)
        settingsView.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())

        wq.a_2.b(ui, root)
        return root
    }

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
        activity.showFadeOverlayInstant(modalContainer, action = { privateModeModel.clear(clearData, WebView(activity)) })
    }

    fun showModal(name: String? = null, originator: Originator = Originator.unknown, instant: Boolean = false) {
        if (instant) {
            activity.fadeActivityAction(modalContainer, action = { launchAction(name, originator) })
        } else {
            activity.showFadeOverlayInstant(modalContainer, action = { launchAction(name, originator) })
        }
    }

    private fun shouldShowTabBar() = modeState.value != MainTab.Search && modeState.value != MainTab.Notifications && !addressBarViewModel.focusedState().value && !exploreViewModel.showSignal().value

    private fun showGeofenceSheet() {
        contentStack?.showDialog(GeofenceDialogUi(activity, geofenceUIViewModel), outsideTouch = false, modal = true)
    }

    private fun showUpdateChromiumSheet(): Boolean? {
        return contentStack?.showDialog(UpdateChromiumSheet(activity) {
            updateChromiumController.startUpdate(activity)
            contentStack?.dismissDialog()
        }, outsideTouch = false, modal = true)
    }

    fun startDownload(name: String, contentLength: Long, mimeType: String?, url: String, downloadAction: suspend (String) -> Boolean) {
        contentStack?.let { stack ->
            stack.showDialog(DownloadDialog(activity, stack, name, contentLength, mimeType, url, downloadAction), outsideTouch = true, backPress = true)
        }
    }

    fun updateGeofenceSheet() {
        val shouldShowSheet = geofenceUIViewModel.restrictedState().value == true

        if (shouldShowSheet == (contentStack?.content is GeofenceDialogUi)) return

        if (shouldShowSheet) {
            showGeofenceSheet()
        } else {
            contentStack?.dismissDialog()
        }
    }

    fun handleExternalIntent(externalIntent: Intent) {
        contentStack?.let { stack ->
            stack.showDialog(StartExternalActivityDialog2(activity, stack, externalIntent))
        }
    }

    inner class BrowserBackCallback(private val enabled: Boolean) : BrowserModeController(activity, tabModel, privateModeModel) {

        override fun onCloseTab() {
            if (enabled) {
                val currentTabId = pageViewsController.currentTabId()

                if (currentTabId != null) {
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
        pageViewsController.clearFocus()
        contentStack?.showDialog(WelcomeSheet(), backPress = true, modal = true)
    }

    fun resetSearchField() {
        searchFieldViewModel.fireHide()
    }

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
        GlobalScope.launch(Dispatchers.Main, block = EnterPrivateModeTask(command, this, originator))
    }

    inner class WelcomeSheet : ViewFactoryOwner<MainActivity, sq.t_2>(activity) {
        override fun createContent(container: sq.t_2) {
            val layout = sq.a_2.a().invoke(wq.a_2.h(wq.a_2.e(container), 0))

            val title = sq.b_2.h().invoke(wq.a_2.h(wq.a_2.e(layout), 0)) as TextView
            title.gravity = 1
            sq.o_2.h(title, colors().textColor())
            title.textSize = 20f
            title.setTypeface(title.typeface, Typeface.BOLD)
            title.setText(R.string.welcomeSettingsTitle)
            wq.a_2.b(layout, title)
            title.layoutParams = LinearLayout.LayoutParams(sq.j_2.a(), sq.j_2.b()).apply {
                bottomMargin = sq.l_2.c(layout.context, 5)
            }

            val buttonColor = colors().accentColor()
            val button = sq.b_2.a().invoke(wq.a_2.h(wq.a_2.e(layout), 0)) as Button
            button.textSize = 16f
            sq.k_2.c(button, sideMargin())
            button.stateListAnimator = null
            button.setTypeface(button.typeface, Typeface.BOLD)
            button.isAllCaps = false
            sq.o_2.h(button, colors().accentTextColor())
            val rippleColor = colors().rippleColor()
            rippleWithBackground(
                button,
                color = buttonColor,
                background = R.drawable.rect_solid_8dp,
                rippleColor = rippleColor,
                mask = R.drawable.rect_solid_8dp
            )
            yq.a_2.f(button, handler = WhatsNewDialogClickHandler(this@MainUI))
            button.setText(R.string.welcomeStartBrowsing)
            wq.a_2.b(layout, button)
            button.layoutParams = LinearLayout.LayoutParams(sq.j_2.a(), sq.j_2.b()).apply {
                sq.j_2.c(this, sideMargin())
                topMargin = sq.l_2.c(layout.context, 5)
            }

            wq.a_2.b(container, layout)
            container.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.b()).apply {
                sq.j_2.d(this, sq.l_2.c(container.context, 16))
            }
        }
    }
}
