package app.pageview

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import app.history.Tab

/** The page of a browser tab as the rest of the app holds it (see [TabWebView] for its state). */
open class PageView(context: Context, tab: Tab) : TabWebView(context, tab) {

    /** An SSL error that waits for the user's answer (proceed or cancel). */
    class PendingSslError(val handler: SslErrorHandler, val error: SslError)
}
