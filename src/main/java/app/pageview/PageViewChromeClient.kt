/*
 * Connects one tab's WebView events to the browser: fullscreen, file choosing, window opening and
 * closing, title, icon and progress updates, and site permission requests. Web3 and geolocation
 * requests first consult siteSettings with the URL and the tab's private state, and show a dialog
 * only when that does not settle the answer. Media requests go to a dialog after basic checks.
 * Each dialog is a SitePermissionDialogBuilder wrapped in a DialogRequest and queued on the UI
 * coordinator. Queued dialogs are cancelled by SitePermissionType, both before a new request of
 * that type and when WebView withdraws a request. Web3 answers return through a suspended
 * coroutine, the others through WebView callback objects.
 */
package app.pageview

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.history.HistoryModel
import app.history.Preferences
import app.history.PermissionStore
import app.history.Tab
import app.history.TabModel
import app.ui.util.DialogDismissHandler
import app.util.HistoryItem
import com.opera.cryptobrowser.BaseActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import sitesettings.UiState
import web3.Web3JsBridge

class PageViewChromeClient(
        private val uiCoordinator: UiCoordinator.UiCoordinatorScoped,
        internal val pageView: TabWebView,
        internal val activity: BaseActivity,
        private val pageViewFileChooser: PageFileChooser,
        private val pageViewsController: PageViewsController,
        private val fullscreenManager: FullscreenController,
        private val tabModel: TabModel,
        private val historyModel: HistoryModel,
        internal val siteSettings: PermissionStore
) : WebChromeClient(), Web3JsBridge.PermissionDelegate {

    /**
     * Read once when the client is built, so every later use of tab.id, tab.url and tab.isPrivate
     * refers to this same tab object.
     */
    val tab: Tab = pageView.tab

    /**
     * A stored true or false answers at once with false as the second Response value, while a null
     * result falls through to the dialog, whose answer carries true there instead.
     */
    override suspend fun requestWeb3Permission(origin: String?): Web3JsBridge.PermissionDelegate.Response {
        val url = Uri.parse(origin)
        return when (siteSettings.request(PermissionStore.PermissionType.WEB3, url, tab.isPrivate)) {
            true -> Web3JsBridge.PermissionDelegate.Response(true, false)
            false -> Web3JsBridge.PermissionDelegate.Response(false, false)
            null -> showWeb3Prompt(url)
        }
    }

    /**
     * Suspends the caller until the dialog callback fires, and if the dialog never reports a
     * choice the coroutine stays suspended.
     */
    private suspend fun showWeb3Prompt(url: Uri): Web3JsBridge.PermissionDelegate.Response = suspendCoroutine { continuation ->
        val warning = pageView.isDappDangerous()
        // Only a page flagged by isDappDangerous gets a details action, which shows the security
        // warning text and opens the privacy top sheet in its loading state.
        val warningAction = if (warning) {
            SitePermissionDialogBuilder.DetailsAction(
                activity.getString(R.string.dappSecurityWarning)
            ) { (activity as com.opera.cryptobrowser.MainActivity).showPrivacyTopSheet(UiState.Loading) }
        } else {
            null
        }
        val info = SitePermissionDialogBuilder.Info(
            SitePermissionType.WEB3,
            listOf(PermissionStore.PermissionType.WEB3),
            R.string.sitePermissionDialogWalletTitle,
            R.string.sitePermissionDialogWalletDescription)
        SitePermissionDialogBuilder(
            url,
            tab.isPrivate,
            info,
            siteSettings
        )
            .setDetailsAction(warningAction)
            .setCallback {
                // it is the user's choice, and the second value is true only on this path, unlike
                // the stored-answer paths above.
                continuation.resume(Web3JsBridge.PermissionDelegate.Response(it, true))
            }
            .also { enqueueRequest(info.type, it) }
    }

    /**
     * Cancellation must come before enqueue, because done afterwards the type match in
     * cancelRequests would also hit the request just added.
     */
    internal fun enqueueRequest(type: SitePermissionType, builder: DialogFactory) {
        cancelRequests(type)
        uiCoordinator.enqueue(DialogRequest(type, builder))
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        fullscreenManager.showFullscreen(pageView as PageView, view, callback)
    }

    override fun onHideCustomView() {
        fullscreenManager.hideFullscreen(false)
    }

    override fun onShowFileChooser(
            webView: WebView?,
            callback: ValueCallback<Array<Uri>>?,
            params: FileChooserParams?
    ): Boolean {
        // Returning true tells WebView the chooser is handled here, so pageViewFileChooser is
        // responsible for answering the callback.
        pageViewFileChooser.chooseFiles(activity, params!!, callback!!)
        return true
    }

    override fun onCloseWindow(view: WebView?) {
        pageViewsController.closeTab(tab.id)
    }

    override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
    ): Boolean {
        // Popups are blocked only when the window was not opened by a user gesture and the
        // BlockPopups preference is set, so a gesture always lets the window through.
        val blockPopups = !isUserGesture
                && Preferences.PreferenceItem.StringEnumPreferenceItem.JavaScriptWindowSettings.BlockPopups
                .readValue()
        // Returning false tells WebView that no new window was created, and resultMsg is left
        // unused.
        if (blockPopups) return false
        pageViewsController.openInNewPage(pageView, resultMsg, userRequested = true)
        return true
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        pageViewsController.onFaviconUpdated(pageView, icon)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // The title is written to the tab record by id and to the history entry parsed from the
        // tab's current URL.
        tabModel.updateTitle(tab.id, title!!)
        historyModel.updateTitle(HistoryItem.parse(tab.url.get()), title)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        view?.also {
            val url = it.url
            // On a URL change the insecure-resource flag is cleared before the tab URL is updated,
            // so the old page's flag does not carry over.
            if (url != null && url != tab.url.get()) {
                pageView.hasInsecureResources = false
                tabModel.updateUrl(tab.id, url)
            }
            // Progress is read from the view rather than from newProgress. For example, 45 gives
            // loading true and 0.45, and 100 gives loading false and 1.0.
            pageView.loadingState.set(it.progress < 100)
            pageView.loadingProgress.set(it.progress / 100f)
        }
    }

    override fun onGeolocationPermissionsHidePrompt() {
        cancelRequests(SitePermissionType.GEOLOCATION)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // Without an origin the callback is never invoked.
        origin ?: return
        // The lookup and any dialog run inside the activity's lifecycle scope rather than directly
        // in this callback.
        activity.activityLifecycle.launch {
            val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            // With no location service, a GeolocationPermissionPrompt is queued and the site is
            // denied at once. retain is false in every invoke here, so WebView does not remember
            // any of these answers.
            if (locationManager == null) {
                enqueueRequest(SitePermissionType.GEOLOCATION,
                    GeolocationPermissionPrompt(origin, callback))
                callback?.invoke(origin, false, false)
                return@launch
            }
            val url = Uri.parse(origin)
            val storedSetting = siteSettings.request(PermissionStore.PermissionType.GEOLOCATION, url, tab.isPrivate)
            when {
                storedSetting == false -> {
                    callback?.invoke(origin, false, false)
                }
                // Grants without a dialog only when the stored setting equals hasPermission's
                // result. For example, stored true with the permission held grants, while stored
                // true without it reaches the dialog.
                storedSetting == activity.hasPermission(PermissionStore.PermissionType.GEOLOCATION.key) -> {
                    callback?.invoke(origin, true, false)
                }
                else -> {
                    val info = SitePermissionDialogBuilder.Info(
                            SitePermissionType.GEOLOCATION,
                            listOf(PermissionStore.PermissionType.GEOLOCATION),
                            R.string.sitePermissionDialogGeolocationTitle,
                            R.string.sitePermissionDialogGeolocationDescription)
                    SitePermissionDialogBuilder(url, tab.isPrivate, info, siteSettings)
                        .setCallback {
                            callback?.invoke(origin, it, false)
                        }
                        .also { enqueueRequest(info.type, it) }
                }
            }
        }
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest) {
        val resources = request.resources
        // Uses the same resource priority as showMediaPermissionPrompt, so a cancel finds the type
        // the dialog was queued under. For example, audio plus video maps to AUDIO_VIDEO, not
        // AUDIO.
        val type = when {
            resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE) &&
                    resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) -> {
                SitePermissionType.AUDIO_VIDEO
            }
            resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE) -> {
                SitePermissionType.AUDIO
            }
            resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) -> {
                SitePermissionType.VIDEO
            }
            resources.contains(PermissionRequest.RESOURCE_MIDI_SYSEX) -> {
                SitePermissionType.MIDI_SYSEX
            }
            else -> SitePermissionType.UNKNOWN
        }
        // UNKNOWN is never cancelled, so a cancel for unrecognised resources leaves all queued
        // dialogs alone.
        if (type != SitePermissionType.UNKNOWN) {
            cancelRequests(type)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // Requests are denied outright when the activity is not resumed, the origin is missing or
        // plain http, or no resources are requested.
        if (!activity.isResumed || request.origin == null || request.origin.scheme == "http" || request.resources.isEmpty()) {
            request.deny()
        } else if (request.resources.contains(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)) {
            // Protected media ID is granted on its own without a dialog, even if the same request
            // asked for other resources too.
            request.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
        } else {
            activity.activityLifecycle.launch {
                showMediaPermissionPrompt(request)
            }
        }
    }

    /**
     * The audio-and-video pair is tested first, then each capture type, then MIDI, so a request
     * for audio, video and MIDI becomes AUDIO_VIDEO. If nothing matches, the dialog is still
     * queued with type UNKNOWN, no permissions and zero resource ids.
     */
    private fun showMediaPermissionPrompt(request: PermissionRequest) {
        val url = request.origin
        val permissions = mutableListOf<PermissionStore.PermissionType>()
        var titleResId = 0
        var descriptionResId = 0
        var type = SitePermissionType.UNKNOWN
        when {
            request.resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE) &&
                    request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) -> {
                type = SitePermissionType.AUDIO_VIDEO
                permissions.add(PermissionStore.PermissionType.AUDIO_CAPTURE)
                permissions.add(PermissionStore.PermissionType.VIDEO_CAPTURE)
                titleResId = R.string.sitePermissionDialogAudioVideoTitle
                descriptionResId = R.string.sitePermissionDialogAudioVideoDescription
            }
            request.resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE) -> {
                type = SitePermissionType.AUDIO
                permissions.add(PermissionStore.PermissionType.AUDIO_CAPTURE)
                titleResId = R.string.sitePermissionDialogAudioTitle
                descriptionResId = R.string.sitePermissionDialogAudioDescription
            }
            request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) -> {
                type = SitePermissionType.VIDEO
                permissions.add(PermissionStore.PermissionType.VIDEO_CAPTURE)
                titleResId = R.string.sitePermissionDialogVideoTitle
                descriptionResId = R.string.sitePermissionDialogVideoDescription
            }
            request.resources.contains(PermissionRequest.RESOURCE_MIDI_SYSEX) -> {
                type = SitePermissionType.MIDI_SYSEX
                permissions.add(PermissionStore.PermissionType.MIDI_SYSEX)
                titleResId = R.string.sitePermissionDialogMidiSysexTitle
                descriptionResId = R.string.sitePermissionDialogMidiSysexDescription
            }
        }
        val info = SitePermissionDialogBuilder.Info(type, permissions, titleResId, descriptionResId)
        // MediaPermissionCallback holds the original request, so the user's answer grants or
        // denies it there.
        SitePermissionDialogBuilder(url, tab.isPrivate, info, siteSettings)
            .setCallback(MediaPermissionCallback(this, info, request))
            .also { enqueueRequest(info.type, it) }
    }

    /**
     * The confirm button is disabled and recoloured with the theme accent, and ConfirmButtonTimer
     * gets the button along with the text read before these changes. A null button skips the
     * changes but still reaches the timer.
     */
    private fun disableConfirmButton(di: DialogInterface) {
        val button = (di as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        val message = button?.text
        button?.isEnabled = false
        button?.isClickable = false
        button?.setTextColor(activity.currentTheme.colors().accent())
        ConfirmButtonTimer(button, message, this).start()
    }

    /**
     * Pairs a dialog builder with its permission type, which cancelRequests reads to find queued
     * requests of that type.
     */
    private inner class DialogRequest(
            val type: SitePermissionType,
            private val builder: DialogFactory
    ) : UiCoordinator.Presenter.Factory {
        override fun createDialog(scope: UiCoordinator.Scope, callback: UiCoordinator.Presenter.Callback): UiCoordinator.Presenter {
            // The danger check runs again when the dialog is actually built, so a Web3 dialog for
            // a page flagged dangerous gets the listener that holds back the confirm button.
            val listener = if (type == SitePermissionType.WEB3 && pageView.isDappDangerous()) {
                onShowListener
            } else {
                null
            }
            // DialogDismissHandler links the built dialog to the coordinator's callback.
            return builder.createDialog(activity)
                .buildWith(listener)
                .let { DialogDismissHandler(it, callback) }
        }
    }

    private fun cancelRequests(type: SitePermissionType) {
        // The predicate tests only class and type, so a DialogRequest queued by another
        // PageViewChromeClient with the same type matches as well.
        uiCoordinator.cancelWhere { request, _ ->
            (request.content as? DialogRequest)?.type == type
        }
    }

    /**
     * Read by DialogRequest only when a dialog is created, which is after construction has
     * initialised it.
     */
    internal val onShowListener = DialogInterface.OnShowListener { disableConfirmButton(it) }

    /**
     * Takes only the scoped coordinator and the TabWebView, so the implementation must supply the
     * client's other constructor dependencies.
     */
    interface PageViewFactory {
        fun create(uiCoordinator: UiCoordinator.UiCoordinatorScoped, pageView: TabWebView): PageViewChromeClient
    }
}
