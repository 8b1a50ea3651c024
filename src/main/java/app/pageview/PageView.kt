package app.pageview

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import app.history.SslErrorWhitelist
import app.history.Tab

/** The page of a browser tab as the rest of the app holds it (see [TabWebView] for its state). */
open class PageView(context: Context, tab: Tab) : TabWebView(context, tab) {

    /** Saves the images of the page (context menu); set by TabWebViewFactory. */
    var imageDownloadCreator: ImageDownloadCreator? = null
        private set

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
    }

    /** The user let the SSL error through: it is allowed from now on for the same url, certificate and error. */
    override fun proceedPendingSslError() {
        pendingSslError.value?.let { sslWhitelist?.allow(it.error) }
        super.proceedPendingSslError()
    }

    /** An SSL error that waits for the user's answer (proceed or cancel). */
    class PendingSslError(val handler: SslErrorHandler, val error: SslError)
}
