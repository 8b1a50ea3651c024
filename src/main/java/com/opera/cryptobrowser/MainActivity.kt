/*
 * Runs the browser's main screen. It injects models, builds the UI through an activity-component
 * entry point, and turns launch intents (view, share, navigate, search, shortcut and widget
 * actions) into tab operations on the page-views controller. onCreate first checks that the
 * WebView cookie store can be reached, then runs onboarding and any requested reset, and injects
 * dependencies before setting the content view and handling the launch intent, so every later
 * callback relies on the fields injectDependencies sets. onNewIntent sends later intents down the
 * same path. A runnable posted each minute between onResume and onPause adds foreground time to a
 * stored preference, and broadcasts show or close a coin-price notification once onboarding is
 * finished.
 */
package com.opera.cryptobrowser

import androidx.compose.runtime.Composable
import app.compose.buttons.ActionCallback
import analytics.AppShortcutPrivateModeEvent
import analytics.AppShortcutScanQrEvent
import analytics.AppShortcutSearchEvent
import analytics.LaunchEvent
import analytics.SearchWidgetScanQrEvent
import analytics.SearchWidgetSearchEvent
import analytics.SearchWidgetVoiceSearchEvent
import analytics.event
import app.remoteconfig.RemoteConfig
import android.app.Activity
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.ActionMode
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.GoogleApiAvailability
import com.opera.cryptobrowser.main.models.MainActivityController
import com.opera.cryptobrowser.notificationbar.coinPrice.CoinPriceNotificationReceiver
import com.opera.cryptobrowser.onboarding.OnboardingActivity
import com.opera.cryptobrowser.onboarding.OnboardingPreferences
import com.opera.cryptobrowser.ui.BrowserViewModel
import com.opera.cryptobrowser.ui.MainUI
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator
import com.opera.cryptobrowser.uiModels.MainViewModel
import com.opera.cryptobrowser.uiModels.PasteProtectorViewModel
import com.opera.cryptobrowser.uiModels.IxnoRaViewModel
import com.opera.cryptobrowser.wallet.uiModels.WalletViewModel
import dagger.Lazy
import dagger.hilt.EntryPoints
import ratings.RateUsController
import app.history.Suggestions as Preferences
import sitesettings.PrivacyScreen
import sitesettings.SiteSettingsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import preferences.awaitInit
import favorites.EditFavoriteViewModel
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.setContentView
import app.history.BookmarkModel
import app.history.DownloadsModel
import app.history.FileDownloadRequest
import app.history.HistoryModel
import app.history.Originator
import app.history.PermissionStore
import app.history.Preferences.Prefs
import app.history.TabModel
import qi.HomeViewModel
import flows.collectIn as observeWith
import app.sheet.BottomSheetCoordinator
import app.sheet.TopSheetCoordinator
import app.pageview.ActivePageViewModel
import app.pageview.PageViewsController
import app.pageview.StartDownloadUseCase
import app.pageview.TabAction
import app.pageview.TabWebView
import app.ui.AddressBarViewModel
import app.ui.AppUpdater
import app.ui.MainTab
import app.browser.ExternalLinkRouter
import app.browser.IntentHelper
import app.browser.PlayServicesChecker
import java.util.Locale

class MainActivity : MainActivityBase() {
    
    companion object {
        /**
         * Sends a broadcast with the close action to the notification receiver; onDestroy calls it
         * so the notification does not outlive the activity.
         */
        fun closeCoinPriceNotification(context: Context) {
            val intent = context.intentFor<CoinPriceNotificationReceiver>().apply {
                action = CoinPriceNotificationReceiver.ReceiverAction.CLOSE_NOTIFICATION.action
            }
            context.sendBroadcast(intent)
        }

        /**
         * The receiver gets, as an extra, a ready-made "navigate" intent back to this activity.
         * That intent is tagged with click type "price", so handleLaunchIntent logs a sticky-bar
         * click when the notification is tapped.
         */
        fun showCoinPriceNotification(context: Context) {
            val intent = context.intentFor<CoinPriceNotificationReceiver>().apply {
                action = CoinPriceNotificationReceiver.ReceiverAction.NEW_NOTIFICATION.action
            }
            val openNewTabIntent = createNavigateIntent(
                context = context,
                url = "https://m.prices.example/currencies/%d?utm_source=crypto-browser-android&utm_medium=sticky-bar-price"
            )
            openNewTabIntent.putExtra("extra_notification_bar_click_event_type", "price")
            intent.putExtra("extra_open_new_tab_intent", openNewTabIntent)
            context.sendBroadcast(intent)
        }

        /**
         * Builds the intent that handleLaunchIntent handles under "navigate". open_new_tab chooses
         * openNewTab (true, the default on both sides) or loadUrl2 in the current tab (false).
         */
        fun createNavigateIntent(context: Context, url: String, openNewTab: Boolean = true): Intent {
            return context.intentFor<MainActivity>().apply {
                action = "navigate"
                putExtra("url", url)
                putExtra("open_new_tab", openNewTab)
            }
        }

        /**
         * handleLaunchIntent answers this action with openStartPage(true) but returns false, so
         * saved state may still be restored on recreation.
         */
        fun createNewEmptyTabIntent(context: Context): Intent {
            val intent = context.intentFor<MainActivity>()
            intent.action = "open_new_empty_tab"
            return intent
        }
    }

    @Inject
    lateinit var tabModel: TabModel

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var mainActivityController: MainActivityController

    @Inject
    lateinit var storage: Preferences

    @Inject
    lateinit var pasteProtectorViewModel: PasteProtectorViewModel

    @Inject
    lateinit var notificationHelper: DownloadsModel

    @Inject
    lateinit var historyModel: HistoryModel

    @Inject
    lateinit var rateUsController: RateUsController

    /**
     * recordLaunch is called from onResume, so it runs on every resume, not only on cold start.
     */
    @Inject
    lateinit var migration: AppStartupHelper

    @Inject
    lateinit var inAppUpdateViewModel: AppUpdater

    @Inject
    lateinit var bookmarkModel: BookmarkModel

    @Inject
    lateinit var app: App

    @Inject
    lateinit var siteSettings: PermissionStore

    /**
     * Used only by injectDependencies, which builds an activity component bound to this instance.
     */
    @Inject
    lateinit var componentBuilder: ActivityComponentBuilder

    @Inject
    lateinit var coordinatedTopSheetUI: TopSheetCoordinator

    @Inject
    lateinit var coordinatedBottomSheetUI: BottomSheetCoordinator

    /**
     * Lazy defers creating the use case until get() is first called.
     */
    @Inject
    lateinit var startDownloadUseCase: Lazy<StartDownloadUseCase>

    @Inject
    lateinit var onboardingPreferences: OnboardingPreferences

    /**
     * onCreate reads resetRequested and isResetting to decide between wiping data and restoring
     * state.
     */
    @Inject
    lateinit var resetController: ResetController

    @Inject
    lateinit var editFavoriteBottomSheetViewModelFactory: EditFavoriteViewModel.Factory

    /**
     * These fields are filled by injectDependencies, not by field injection. Reading any of them
     * earlier throws UninitializedPropertyAccessException, which is why onNewIntent checks
     * pageViewsController.isInitialized.
     */
    private lateinit var externalLinkHandler: ExternalLinkRouter
    lateinit var pageViewsController: PageViewsController
    private lateinit var addressBarViewModel: AddressBarViewModel
    lateinit var activePageViewModel: ActivePageViewModel
    private lateinit var mainUi: MainUI
    private lateinit var mainView: View
    private lateinit var usageStatsHandler: Handler

    /**
     * viewModels() creates each model lazily on first access; the models are scoped to this
     * activity and survive configuration changes.
     */
    val mainViewModel: MainViewModel by viewModels()
    val browserViewModel: BrowserViewModel by viewModels()
    val walletViewModel: WalletViewModel by viewModels()
    val homeViewModel: HomeViewModel by viewModels()
    val ixnoRaViewModel: IxnoRaViewModel by viewModels()

    /**
     * Stays true only if onCreate returns early because WebView is unavailable. onDestroy then
     * skips teardown, since the controllers were never set.
     */
    private var creating = true

    private val activityScope get() = lifecycleScope
    /**
     * -1 means no foreground time is being counted; onResume sets a start time and onPause resets
     * it to -1.
     */
    private var usageStartTime: Long = -1

    /**
     * The launchers are registered in property initializers, because AndroidX only accepts
     * registration before the activity is started.
     */
    private val qrScannerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onQrScanResult(it) }
    private val onboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onOnboardingResult(it) }

    // Adds the elapsed foreground time to the stored usage time once a minute
    private val usageStatsRunnable: Runnable = object : Runnable {
        // Each run adds the time since the last checkpoint and moves the checkpoint to now, so no
        // interval is counted twice. Example: start at 0, the run at 60000 adds 60000, and onPause
        // at 90000 adds the remaining 30000.
        override fun run() {
            if (usageStartTime != -1L) {
                val now = System.currentTimeMillis()
                Prefs.Local.Entries.Longs.UsageTime.value = Prefs.Local.Entries.Longs.UsageTime.value + (now - usageStartTime)
                usageStartTime = now
                usageStatsHandler.postDelayed(this, 60000L)
            }
        }
    }

    private val speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSpeechResult(it) }

    /**
     * Enabled from the start and added in onCreate, so it takes every back press while the
     * activity is started.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (mainViewModel.mode.value) {
                MainTab.Browser -> {
                    // With no active page or tab the press is consumed and does nothing.
                    val currentTabId = activePageViewModel.activePageId.value ?: return
                    val currentTab = tabModel.getTab(currentTabId) ?: return
                    // Order matters: page history is tried first, then private-tab handling, then
                    // root tabs (parentId -1), which send the task to the background.
                    when {
                        activePageViewModel.canGoBack() -> activePageViewModel.tryGoBack()
                        currentTab.isPrivate && currentTab.isUnknown -> browserViewModel.setLeavePrivateMode(true)
                        currentTab.isPrivate -> pageViewsController.closeTab(currentTab.id)
                        currentTab.parentId == -1L -> moveTaskToBack(true)
                        // True when isFromExternal and isUnknown are both false or both true;
                        // either way the user returns to the parent tab.
                        currentTab.isFromExternal == currentTab.isUnknown -> {
                            // Return to the parent tab, then close the current one
                            if (tabModel.hasTab(currentTab.parentId)) {
                                // The parent is reopened only if it still exists; the current tab
                                // is closed either way.
                                pageViewsController.openTab(currentTab.parentId, action = TabAction.CLOSE)
                            }
                            pageViewsController.closeTab(currentTabId)
                        }
                        // Reached only when the tab is not from outside the app but is unknown;
                        // the remaining case (external and known) sends the task to the
                        // background.
                        !currentTab.isFromExternal && currentTab.isUnknown -> browserViewModel.setLeavePrivateMode(true)
                        else -> moveTaskToBack(true)
                    }
                }
                MainTab.Notifications -> {
                    // Notifications go back to the mode shown before them, or to Browser if none
                    // was recorded; every other non-browser mode returns to Browser.
                    val lastMode = mainViewModel.previousMode.value ?: MainTab.Browser
                    mainViewModel.mode.set(lastMode)
                }
                else -> {
                    mainViewModel.mode.set(MainTab.Browser)
                }
            }
        }
    }

    /**
     * The external-link router gets the first chance. If it does not handle the intent, a new tab
     * opens with the intent's data string, or with the whole intent's URI form when there is no
     * data.
     */
    fun openExternalIntent(intent: Intent, isForeground: Boolean) {
        val referrer = IntentHelper.getStringExtraSafely(intent, Intent.EXTRA_REFERRER)

        val externalLinkRouteResult = externalLinkHandler.handleUrl(intent, "", referrer ?: "", !isForeground, true, false, false, false)
        if (externalLinkRouteResult.isHandled()) return

        pageViewsController.openNewTab(intent.dataString ?: intent.toUri(0), openInForeground = isForeground)
    }
    
    /**
     * Hands the request's fields to the UI's download flow; the continuation keeps the request and
     * this activity for whatever the dialog decides.
     */
    fun handleRequest(request: FileDownloadRequest) {
        mainUi.startDownload(
            request.url,
            request.contentDisposition,
            request.mimeType,
            request.originator,
            DownloadDialogContinuation(request, this)
        )
    }

    /**
     * The scan result returns through onQrScanResult.
     */
    fun openQrScanner() {
        qrScannerLauncher.launch(intentFor<QrActivity>())
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        if (mode != null) {
            // Every action mode is attached to the paste protector, even for views that are not
            // web views.
            pasteProtectorViewModel.attachToActionMode(mode)
            val focusedView = currentFocus
            if (focusedView != null) {
                if (focusedView is TabWebView) {
                    // Menu edits happen only for a non-blank selection in a TabWebView.
                    focusedView.evaluateSelectedText { selectedText ->
                        if (selectedText.isNotBlank()) {
                            pasteProtectorViewModel.protectSelection(selectedText, mode)
                            val menu = mode.menu
                            // Stays true unless a translate-titled item that is not the system
                            // text-assist item is found; it decides whether the system item is
                            // shown again.
                            var removedSpecialMenus = true
                            // Either a custom 'Translate' item or the system default one may show up.
                            // The system default one is hidden here.
                            var systemTranslateMenuItem: MenuItem? = null
                            // Remove menu items as necessary
                            for (i in 0 until menu.size()) {
                                val menuItem = menu.getItem(i)
                                val menuItemTitle = menuItem.title
                                // Items are matched by title against string resources, so the
                                // match follows the current locale's strings.
                                if (menuItemTitle == resources.getString(R.string.web_search_activity_name)) {
                                    menuItem.isVisible = false
                                } else if (menuItemTitle == resources.getString(R.string.overflowTranslate)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && menuItem.itemId == android.R.id.textAssist) {
                                        menuItem.isVisible = false
                                        systemTranslateMenuItem = menuItem
                                    } else {
                                        removedSpecialMenus = false
                                    }
                                } else if (menuItem.intent?.component?.packageName?.equals(packageName) == false) {
                                    menuItem.isVisible = false
                                }
                            }
                            // Without another translate item, the system default one is shown instead of hidden.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && removedSpecialMenus && systemTranslateMenuItem != null) {
                                systemTranslateMenuItem.isVisible = true
                                systemTranslateMenuItem.icon = null
                            }
                            // Add our special search item
                            menu.add(1, 1, 0, R.string.contextSearch).setOnMenuItemClickListener {
                                val context = this
                                focusedView.evaluateSelectedText(SelectionSearchHandler(context, mode))
                                true
                            }
                        }
                    }
                }
            }
        }
        super.onActionModeStarted(mode)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(mainActivityController)

        // getInstance throws when no WebView provider can be loaded. The activity then shows a
        // toast and finishes before creating is cleared, so onDestroy skips teardown.
        try {
            CookieManager.getInstance()
        } catch(t: Throwable) {
            analytics.logError(t)
            Toast.makeText(this, R.string.errorWebViewNotAvailable, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        creating = false

        // Runs before the rest of onCreate and blocks the main thread until the onboarding
        // preference is loaded.
        launchOnboardingIfNecessary()

        // A reset runs only on a fresh start, not on recreation. It clears web data through a
        // throwaway WebView, drops all tabs and clears the intro flags, so showIntroIfNeeded below
        // shows the intro on this same launch.
        if (savedInstanceState == null) {
            if (resetController.resetRequested == true) {
                resetController.clearWebData(WebView(this))
                tabModel.clearTabs(true)
                showWelcome()
            }
        }

        // Must come before setContentView, because mainUi is only set by injectDependencies.
        injectDependencies()
        mainView = mainUi.setContentView(this)

        MediaCaptureNotificationService.stopService(this)
        handleNotificationLaunch()

        // When usageFlag turns false, the UI is asked to decide whether to show the tab bar.
        tabModel.usageFlag.observe(this) { anyTab ->
            if (!anyTab) {
                mainUi.shouldShowTabBar()
            }
        }

        // Process extras passed with intents
        if (!resetController.isResetting() && !handleLaunchIntent(intent) && savedInstanceState != null) {
            // Saved mode is restored only when no reset is running, the launch intent was not
            // handled and the activity is being recreated. Because of short-circuiting,
            // handleLaunchIntent is not called at all during a reset.
            restoreAppState(savedInstanceState)
        }

        showIntroIfNeeded()

        // Wipes the just-handled intent's extras, action, data and flags, so later reads of
        // getIntent no longer see them.
        clearLaunchIntent()

        // Each pending update starts a flexible update flow; reset is called after the observer is
        // in place.
        inAppUpdateViewModel.pendingUpdate.observe(this) {
            inAppUpdateViewModel.startFlexibleUpdate(it, this)
        }
        inAppUpdateViewModel.reset()

        // Get a Handler that can be used to post to the main thread
        usageStatsHandler = Handler(Looper.getMainLooper())

        // Open URLs requested by the wallet
        walletViewModel.dials.observeWith(lifecycleScope) { url ->
            val intent = createNavigateIntent(this, url)
            startActivity(intent)
        }

        // Each request is copied as plain text and confirmed with a toast.
        walletViewModel.clipboardRequests.observeWith(lifecycleScope, ::copyToClipboard)

        // Show a share sheet for text shared from the wallet
        walletViewModel.mode.observeWith(lifecycleScope) { url ->
            val share = Intent(Intent.ACTION_SEND)
            share.putExtra(Intent.EXTRA_TEXT, url)
            share.type = "text/plain"
            // The chooser is given a null title.
            startActivity(Intent.createChooser(share, null))
        }

        // Bound to this activity's lifecycle, so the callback is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        rateUsController.start(this)

        // Does nothing until onboarding is finished; onOnboardingResult calls it again after
        // onboarding returns.
        createCoinPriceNotificationIfPossible()
    }

    /**
     * Only an OK result that carries QR_RESULT is used, and the text opens in a background tab.
     */
    private fun onQrScanResult(promise: ActivityResult) {
        if (promise.resultCode == Activity.RESULT_OK && promise.data?.hasExtra("QR_RESULT") == true) {
            promise.data!!.getStringExtra("QR_RESULT")?.let { url ->
                // open QR code result in a new tab
                openUrlWithOriginator(url, false)
            }
        }
    }

    private fun onSpeechResult(promise: ActivityResult) {
        if (promise.resultCode == Activity.RESULT_OK && promise.data?.hasExtra(RecognizerIntent.EXTRA_RESULTS) == true ) {
            promise.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.let { matches ->
                if (matches.isNotEmpty()) {
                    // Recognizer results are ordered by confidence, so index 0 is the best match;
                    // it opens as a query in a background tab.
                    val best = matches[0]
                    // open SPEECH result in a new tab
                    openUrlWithOriginator(best, false)
                }

            }
        }
    }

    /**
     * OK and CANCELED both retry the notification; the retry checks the onboarding preference
     * again, so a cancel without finishing shows nothing.
     */
    private fun onOnboardingResult(promise: ActivityResult) {
        if (promise.resultCode == Activity.RESULT_OK || promise.resultCode == Activity.RESULT_CANCELED) {
            createCoinPriceNotificationIfPossible()
        }
    }

    private fun clearLaunchIntent() {
        intent.replaceExtras(Bundle())
        intent.action = ""
        intent.data = null
        intent.flags = 0
    }

    private fun handleNotificationLaunch() {
        if (intent.hasExtra("notification_launch_id")) {
            // Drops the notification whose id the launch intent carried.
            mainViewModel.removeNotification(intent.getLongExtra("notification_launch_id", -1))
        }
    }

    private fun copyToClipboard(urlToCopy: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is left empty; only the text is used.
        val clipData = ClipData.newPlainText("", urlToCopy)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(this@MainActivity, R.string.copiedToClipboard, Toast.LENGTH_SHORT).show()
    }
    
    private fun injectDependencies() {
        // Builds a fresh activity component bound to this instance and takes every UI-facing
        // object from its entry point, including uiCoordinator, which is not declared in this
        // class.
        val activityComponent = componentBuilder.withActivity(this).build()
        val mainActivityEntryPoint = EntryPoints.get(activityComponent, MainActivityEntryPoint::class.java)
        uiCoordinator = mainActivityEntryPoint.uiCoordinator()
        externalLinkHandler = mainActivityEntryPoint.externalLinkHandler()
        pageViewsController = mainActivityEntryPoint.pageViewsController()
        addressBarViewModel = mainActivityEntryPoint.addressBarViewModel()
        activePageViewModel = mainActivityEntryPoint.activePageViewModel()

        mainUi = mainActivityEntryPoint.mainUi()
    }

    /**
     * Onboarding is checked on every new intent. The intent is routed only if injectDependencies
     * has run, and getIntent is not replaced here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        launchOnboardingIfNecessary()
        if (::pageViewsController.isInitialized) {
            handleLaunchIntent(intent)
        }
    }

    /**
     * Returns true when the intent opened or activated content, which tells onCreate not to
     * restore the saved mode. Some branches act but return false (empty tab, settings, voice
     * search, share without text). So after open_settings on recreation, restoreAppState can still
     * overwrite the mode.
     */
    private fun handleLaunchIntent(intent: Intent?): Boolean {
        intent?.let {
            val intentUrl = it.data

            // If this is reopened from task list, discard the URL
            if (it.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) return false

            // View and NFC URLs open in a foreground tab with the External originator.
            if (it.action == Intent.ACTION_VIEW || it.action == NfcAdapter.ACTION_NDEF_DISCOVERED) {
                if (intentUrl != null) {
                    val url = intentUrl.toString()
                    openUrlWithOriginator(url, true, Originator.External)
                    return true
                }
            } else if (it.action == "open_link") {
                if (intentUrl != null) {
                    openExternalIntent(it, true)
                    return true
                }
            } else if (it.action == Intent.ACTION_SEND) {
                // Shared text opens as a query in a foreground tab with the default originator.
                extractSharedText(it)?.let {
                    openUrlWithOriginator(it)
                    return true
                }
            } else if (it.action == "navigate") {
                // Push notification tags take precedence; the sticky-bar event is logged only when
                // there is no notification_type extra.
                if (it.hasExtra("notification_type")) {
                    val pushNotificationEvent = it.getStringExtra("notification_type")
                    if (!pushNotificationEvent.isNullOrEmpty()) {
                        analytics.event(LaunchEvent.Push.Clicked(pushNotificationEvent))
                    }
                } else if (it.hasExtra("extra_notification_bar_click_event_type")) {
                    val clickEventType = it.getStringExtra("extra_notification_bar_click_event_type")
                    if (!clickEventType.isNullOrEmpty()) {
                        analytics.event(LaunchEvent.StickyBar.Clicked(clickEventType))
                    }
                }
                val urlExtra = it.getStringExtra("url")
                if (!urlExtra.isNullOrEmpty()) {
                    // The default is true, matching createNavigateIntent.
                    if (it.getBooleanExtra("open_new_tab", true)) {
                        pageViewsController.openNewTab(urlExtra)
                    } else {
                        pageViewsController.loadUrl2(urlExtra)
                    }
                    return true
                }
            } else if (it.action == "open_new_empty_tab") {
                pageViewsController.openStartPage(true)
            } else if (it.action == "open_settings") {
                mainViewModel.mode.set(MainTab.Settings)
            } else if (it.action == "activate_tab") {
                val tabId = it.getLongExtra("tab_id", -1)
                // A missing or negative tab_id falls through and returns false.
                if (tabId >= 0) {
                    pageViewsController.openTab(tabId)
                    return true
                }
            } else if (it.action == Intent.ACTION_ASSIST) {
                analytics.event(LaunchEvent.Assist)
                mainViewModel.mode.set(MainTab.Search)
                return true
            } else if (it.action == "open_search") {
                // The app-shortcut flag is checked before the widget flag, so only one event is
                // logged.
                if (it.getBooleanExtra("is_app_shortcut", false)) analytics.event(AppShortcutSearchEvent.INSTANCE)
                else if (it.getBooleanExtra("is_search_widget", false)) analytics.event(SearchWidgetSearchEvent.INSTANCE)

                // Leaves home edit mode, opens the start page in a new tab and then switches to
                // search mode.
                homeViewModel.editMode.set(false)
                pageViewsController.openStartPage(true)
                mainViewModel.mode.set(MainTab.Search)
                return true
            } else if (it.action == "open_private_mode") {
                if (it.getBooleanExtra("is_app_shortcut", false)) {
                    analytics.event(AppShortcutPrivateModeEvent.INSTANCE)
                }
                mainUi.openUrlOrPrivate(isPrivate = true)
                return true
            } else if (it.action == "scar_qr") {
                if (it.getBooleanExtra("is_app_shortcut", false)) {
                    analytics.event(AppShortcutScanQrEvent.INSTANCE)
                }
                else if (it.getBooleanExtra("is_search_widget", false)) {
                    analytics.event(SearchWidgetScanQrEvent.INSTANCE)
                }
                // Search mode is set before the scanner opens, so the user returns to search once
                // it closes.
                mainViewModel.mode.set(MainTab.Search)
                openQrScanner()
                return true
            } else if (it.action == "voice_search") {
                if (it.getBooleanExtra("is_search_widget", false)) analytics.event(SearchWidgetVoiceSearchEvent.INSTANCE)
                // Returns false after starting; the speech result arrives later in onSpeechResult.
                startVoiceSearch()
            } else if (it.action == Intent.ACTION_WEB_SEARCH) {
                val querySearch = it.getStringExtra(SearchManager.QUERY)
                if (!querySearch.isNullOrEmpty()) {
                    // Null or empty queries fall through and return false.
                    pageViewsController.openNewTabAndSearch(querySearch)
                    return true
                }
            } else if (it.action == Intent.ACTION_PROCESS_TEXT) {
                val processedText = it.getStringExtra(Intent.EXTRA_PROCESS_TEXT)
                if (!processedText.isNullOrEmpty()) {
                    pageViewsController.openNewTabAndSearch(processedText)
                    return true
                }
            }
        }
        return false
    }

    /**
     * The query string goes straight to openNewTab, which receives it as given.
     */
    private fun openUrlWithOriginator(query: String, openInForeground: Boolean = true, originator: Originator = Originator.Default) {
        pageViewsController.openNewTab(query, originator = originator, openInForeground = openInForeground)
    }

    /**
     * EXTRA_TEXT wins when present. Otherwise the first clip item is coerced to text, and null is
     * returned when neither exists.
     */
    private fun extractSharedText(intent: Intent): String? {
        var text = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (text == null) {
            intent.clipData?.getItemAt(0)?.let { clipItem ->
                clipItem.coerceToText(this)?.let { clipText ->
                    return clipText.toString()
                }
            }
            text = null
        }
        return text
    }

    /**
     * A missing key or an unknown mode name falls back to Search; an unknown name is also logged.
     */
    private fun restoreAppState(savedInstanceState: Bundle) {
        mainViewModel.mode.set(savedInstanceState.getString("app_state")?.let {
            try {
                return@let MainTab.valueOf(it)
            } catch (e: IllegalArgumentException) {
                analytics.logError(e)
            }
            null
        } ?: MainTab.Search)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under its enum name, which restoreAppState turns back with MainTab.valueOf.
        outState.putString("app_state", mainViewModel.mode.value.name)
        pageViewsController.saveAllViewStates()
    }

    override fun onPause() {
        // The runnable is removed before the final add, so the last interval is counted once and
        // ticking stops.
        usageStatsHandler.removeCallbacks(usageStatsRunnable)
        if (usageStartTime != -1L) {
            Prefs.Local.Entries.Longs.UsageTime.value = Prefs.Local.Entries.Longs.UsageTime.value + (System.currentTimeMillis() - usageStartTime)
            usageStartTime = -1
        }
        updatePropertyStats()
        if (mainViewModel.mode.value == MainTab.Browser) {
            // The page is detached only in browser mode.
            activePageViewModel.detachPage()
        }
        mainViewModel.searchActive.set(false)

        super.onPause()

        // WebView timers are paused after super.onPause and resumed in onResume.
        pageViewsController.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        pageViewsController.resumeTimers()

        // If Play Services are available, the platform's helper is asked to make them available.
        if (PlayServicesChecker.INSTANCE.isPlayServicesAvailable(this)) {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
        }

        migration.recordLaunch()
        pageViewsController.reapplySettings()
        inAppUpdateViewModel.resumeUpdate()
        pageViewsController.refreshPauseState()

        // Focus the search UI once the view has settled
        mainView.postDelayed({
            if (mainViewModel.mode.value == MainTab.Search) {
                mainUi.focusSearch()
            }
        }, 100)

        mainUi.updateGeofenceSheet()

        // Starts a new counting period; the first tick comes after 60000 ms.
        usageStartTime = System.currentTimeMillis()
        usageStatsHandler.postDelayed(usageStatsRunnable, 60000L)
    }

    override fun onStop() {
        super.onStop()
        // Any page loading is stopped when the activity is no longer visible.
        pageViewsController.stopLoading()
    }

    override fun onDestroy() {
        // onCreate ended early, so none of the controllers exist to tear down.
        if (creating) {
            super.onDestroy()
            return
        }
        closeCoinPriceNotification(this)
        inAppUpdateViewModel.unregisterListener()

        pageViewsController.destroy()

        super.onDestroy()
    }

    private fun showIntroIfNeeded() {
        // IntroChecked makes this check run once until a reset clears it; the intro is shown only
        // if it was never seen.
        val introChecked = Prefs.Local.Entries.Booleans.IntroChecked
        if (!introChecked.value) {
            introChecked.value = true
            if (!Prefs.Local.Entries.Booleans.IntroSeen.value) {
                mainUi.showIntro()
            }
        }
    }

    private fun updatePropertyStats() {
        // Builds a State property such as "b0,c1,d0": each flag's code followed by 0 or 1, in the
        // map's insertion order.
        fun flagValue(enabled: Boolean): Int = if (enabled) 1 else 0

        val flags = mapOf(
            StateFlag.Dark.code to flagValue(themeModel.isDarkMode),
            StateFlag.AdBlock.code to flagValue(Prefs.Local.Entries.Booleans.AdBlock.value),
            StateFlag.ExtendedStats.code to flagValue(Prefs.Local.Entries.Booleans.ExtendedStats.value)
        )
        val state = flags.map { "" + it.key + it.value }.joinToString(",")
        analytics.setUserProperty("State", state)
        analytics.setUserProperty("Experiment", remoteConfig.getString("experiment_group"))
        // Runs in the application scope so it can finish after the activity is gone. Integer
        // division puts counts into buckets of 50, e.g. 120 tabs report "2".
        app.applicationScope.launch {
            // Tab count is reported in buckets of 50
            analytics.setUserProperty("TabsCount", (tabModel.getTabCount(false) / 50).toString())
        }
    }

    /**
     * Returns the asset manager of this activity's resources.
     */
    override fun getAssets(): AssetManager {
        return resources.assets
    }

    fun startVoiceSearch() {
        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // The device's language code is passed as the language-model extra.
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, Locale.getDefault().language)
        try {
            speechLauncher.launch(speechIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.speachSearchError, Toast.LENGTH_SHORT).show()
        }
    }

    private fun launchOnboardingIfNecessary() {
        // Blocks the calling main thread until the preference is loaded. Called from onCreate and
        // onNewIntent, it can launch onboarding again on every new intent until it is finished.
        runBlocking {
            val finishedOnboarding = onboardingPreferences.finishedPreference.awaitInit()

            if (finishedOnboarding.not()) {
                onboardingLauncher.launch(intentFor<OnboardingActivity>())
            }
        }
    }

    private fun createCoinPriceNotificationIfPossible() {
        // Does not block, and is cancelled with the lifecycle scope if the activity is destroyed
        // first.
        lifecycleScope.launch {
            val finishedOnboarding = onboardingPreferences.finishedPreference.awaitInit()
            if (finishedOnboarding.not()) return@launch
            showCoinPriceNotification(this@MainActivity)
        }
    }

    /**
     * The codes prefix each value in the State property built by updatePropertyStats.
     */
    private enum class StateFlag(val code: Char) {
        Connected('a'),
        Dark('b'),
        AdBlock('c'),
        ExtendedStats('d');
    }

    // After a reset the welcome is shown again, as on a first start.
    private fun showWelcome() {
        Prefs.Local.Entries.Booleans.IntroChecked.value = false
        Prefs.Local.Entries.Booleans.IntroSeen.value = false
    }

    fun openTabsScreen() {
        // Opens the tabs screen on the current tab, or the last one.
        startActivity(TabsActivity.createIntent(this, pageViewsController.getCurrentOrLastTabId()))
    }

    fun openUrl(url: String, originator: Originator) {
        // Goes through the UI so the same open-or-private path as the rest of the UI is used.
        mainUi.openUrlOrPrivate(url, originator)
    }

    /** Enters private mode as the private-mode shortcut does (the home screen's overflow item). */
    fun openPrivateMode() = mainUi.openUrlOrPrivate(isPrivate = true)

    fun showPrivacyTopSheet(destinationScreen: PrivacyScreen = PrivacyScreen.Overview) {
        // If SiteSettingsViewModel.create returns null, no sheet is shown.
        activityScope.launch {
            val viewModel = SiteSettingsViewModel.create(
                activePageViewModel,
                pageViewsController,
                activityScope,
                this@MainActivity,
                siteSettings
            ) ?: return@launch
            // The second argument is an empty lambda.
            coordinatedTopSheetUI.show(
                // A class can't stand as a composable lambda on the JVM (no bridge to Function3): call it from one.
                PrivacyTopSheetContent(viewModel, this@MainActivity, destinationScreen).let { content -> @Composable { callback: ActionCallback -> content(callback) } }, {}
            )
        }
    }

    fun externalIntent(externalIntent: Intent) {
        // Passes the intent to the UI without inspecting it.
        mainUi.handleExternalIntent(externalIntent)
    }
}
