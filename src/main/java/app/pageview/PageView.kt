package app.pageview

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import app.history.SslErrorWhitelist
import app.history.Tab
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import kotlinx.coroutines.launch

/** The page of a browser tab as the rest of the app holds it (see [TabWebView] for its state). */
open class PageView(context: Context, tab: Tab) : TabWebView(context, tab) {

    /** Saves the images of the page (context menu); set by TabWebViewFactory. */
    lateinit var imageDownloadCreator: ImageDownloadCreator
        private set

    /** The long-press menu on screen, if any. */
    var contextMenuDialog: Dialog? = null

    /** The SSL errors that the user let through; set by TabWebViewFactory. */
    var sslWhitelist: SslErrorWhitelist? = null
        private set

    /** The page as TabWebViewFactory creates it for [activity], with the app's helpers. */
    constructor(
        tab: Tab,
        activity: Context,
        pageViewsController: PageViewsController,
        imageDownloadCreator: ImageDownloadCreator,
        sslWhitelist: SslErrorWhitelist,
    ) : this(activity, tab) {
        this.pageViewsController = pageViewsController
        this.imageDownloadCreator = imageDownloadCreator
        this.sslWhitelist = sslWhitelist
        setOnLongClickListener { (activity as? MainActivity)?.let { ContextMenuBuilder(it, hitTestResult).show() } ?: false }
    }

    /** The user let the SSL error through: it is allowed from now on for the same url, certificate and error. */
    override fun proceedPendingSslError() {
        pendingSslError.value?.let { sslWhitelist?.allow(it.error) }
        super.proceedPendingSslError()
    }

    /**
     * The long-press menu of what the user pressed ([extra]: the url of the link or image): a link opens in a new tab
     * ([OpenUrlCallback]), an image is saved through the download dialog ([ShowFetchedPageAction]).
     */
    inner class ContextMenuBuilder(val activity: MainActivity, hit: HitTestResult) {
        val extra: String = hit.extra.orEmpty()
        private val items = buildList<Pair<Int, () -> Unit>> {
            if (hit.type == HitTestResult.SRC_ANCHOR_TYPE) add(R.string.contextOpenInNewTab to { OpenUrlCallback(this@ContextMenuBuilder)(extra) })
            if (hit.type == HitTestResult.IMAGE_TYPE || hit.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                add(R.string.contextSaveImage to { uiScope.launch { ShowFetchedPageAction(this@PageView, this@ContextMenuBuilder)(this) } })
            }
        }

        /** Shows the menu; false when the pressed thing has none (the page handles the press). */
        fun show(): Boolean {
            if (items.isEmpty() || extra.isEmpty()) return false
            contextMenuDialog = AlertDialog.Builder(activity)
                .setTitle(extra)
                .setItems(items.map { activity.getString(it.first) }.toTypedArray()) { _, which -> items[which].second() }
                .setOnDismissListener { contextMenuDialog = null }
                .show()
            return true
        }
    }

    /** An SSL error that waits for the user's answer (proceed or cancel). */
    class PendingSslError(val handler: SslErrorHandler, val error: SslError)
}
