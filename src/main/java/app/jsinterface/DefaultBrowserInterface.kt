/*
 * Provides JavaScript bridge methods for a tab's page to query or request default-browser status.
 * Every exposed method first calls checkDomain, which reads the page URL and matches its host
 * against the controller's browserSet. Methods return false or do nothing unless that check
 * passes. setDefaultBrowser shows the controller's bottom sheet only when the app is not already
 * the default browser. The factory builds one instance per TabWebView.
 */
package app.jsinterface

import android.webkit.JavascriptInterface
import app.browser.DefaultBrowserUtils
import app.pageview.TabWebView
import com.opera.cryptobrowser.bottomSheets.defaultBrowser.controllers.DefaultBrowserController
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class DefaultBrowserInterface(
    private val pageView: TabWebView,
    private val mainScope: CoroutineScope,
    private val defaultBrowserController: DefaultBrowserController,
    private val defaultBrowserUtils: DefaultBrowserUtils
) {
    interface DefaultBrowserInterfaceFactory {
        fun create(pageView: TabWebView): DefaultBrowserInterface
    }

    @JavascriptInterface
    fun isDefaultBrowser(): Boolean {
        if (!checkDomain()) {
            return false
        }
        return defaultBrowserUtils.isDefaultBrowser()
    }

    @JavascriptInterface
    fun setDefaultBrowser() {
        if (!checkDomain()) {
            return
        }
        if (!defaultBrowserUtils.isDefaultBrowser()) {
            defaultBrowserController.showBottomSheet()
        }
    }

    /**
     * True exactly when the page's domain is allowed.
     */
    @JavascriptInterface
    fun canSetDefaultBrowser(): Boolean {
        if (!checkDomain()) {
            return false
        }
        return true
    }

    // Reads the page URL in the main scope's context and checks its host against the allowed domains.
    private fun checkDomain(): Boolean = runBlocking {
        // WebView.getUrl must be called on the WebView's thread, so the bridge thread blocks until
        // the main scope returns the URL; a null URL gives false.
        withContext(mainScope.coroutineContext) { pageView.url }
            ?.let {
                return@runBlocking matchesAllowedDomain(it)
            } ?: false
    }

    private fun matchesAllowedDomain(url: String): Boolean {
        // An unparsable URL counts as not allowed.
        val parsedUrl = try {
            URL(url)
        } catch (e: MalformedURLException) {
            return false
        }
        val host = parsedUrl.host
        return defaultBrowserController.browserSet.value.any {
            hostMatchesDomain(host, it)
        }
    }

    /**
     * For example, ".example.com" matches "a.example.com" but not "example.com". "example.com"
     * matches both "example.com" and "a.example.com" but not "badexample.com". An empty domain
     * matches nothing.
     */
    private fun hostMatchesDomain(host: String, domain: String): Boolean {
        if (domain.isEmpty()) return false
        if (domain.startsWith(".")) return host.endsWith(domain)
        return host == domain || host.endsWith(".$domain")
    }
}
