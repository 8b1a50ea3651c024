package app.pageview

import android.webkit.WebView

/** Runs the script in the page; [callback] gets its result as JSON text. */
fun WebView.evaluateJs(js: String, callback: ((String) -> Unit)? = null) {
    evaluateJavascript(js) { result -> callback?.invoke(result) }
}

/** The URL's host in its normalized form, or null if it has none. */
fun String.extractHost(): String? = WebViewUtils.extractHost(this)

/** Whether the URL points at a local file. */
fun isFileUrl(url: String): Boolean = WebViewUtils.isFileUrl(url)
