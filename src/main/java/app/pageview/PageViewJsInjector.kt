/*
 * Injects JavaScript into a WebView page on each navigation: a desktop viewport tag, cookie-dialog
 * styles and scripts, content-filter hiding styles, and a fetch wrapper that sends request URLs
 * through _pvc_.filterUrl. startInject begins a navigation with a fresh random id, loads
 * content-filter scripts when ad blocking is on, and then tries to inject after 200 ms and again
 * 800 ms later. onPageFinished cancels that job and tries once more. Every attempt goes through
 * injectOnce, whose flag on the page's document lets the scripts run at most once per document and
 * navigation id.
 */
package app.pageview

import android.net.Uri
import android.webkit.WebView
import app.history.PermissionStore
import app.history.Tab
import com.opera.cryptobrowser.models.CookieDialogBlocker
import contentfilter.ContentFilterModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import random.randomRange
import strings.encode
import kotlin.sequences.Sequence

class PageViewJsInjector constructor(@Assisted private val tab: Tab, private val uiScope: CoroutineScope, private val siteSettings: PermissionStore, private val contentFilterModel: ContentFilterModel, private val cookieDialogBlocker: CookieDialogBlocker) {
    private var injectJob: Job? = null
    /**
     * Shared by every injection path and replaced only in startInject, so its id and filter
     * scripts belong to the current navigation.
     */
    private var navigationState = Data()
    /**
     * Added only in desktop mode, so the page lays out as if the screen were 980 CSS pixels wide.
     */
    private val viewportScript = """
                var metaElement = document.createElement('meta');
                metaElement.setAttribute('name', 'viewport');
                metaElement.setAttribute('content', 'width=' + 980);
                var headElements = document.getElementsByTagName('head');
                if (headElements.length > 0) {
                    headElements[0].appendChild(metaElement);
                }
            """.trimIndent()

    interface Factory {
        fun create(tab: Tab): PageViewJsInjector
    }

    /**
     * Cancels any pending delayed attempts before trying directly. The document flag stops a
     * second run if an earlier attempt already injected.
     */
    fun onPageFinished(v: WebView, url: String) {
        cancelInject()
        injectOnce(v, url)
    }

    fun startInject(v: WebView, url: String?, isAdBlockEnabled : suspend () -> Boolean) {
        cancelInject()
        // The new random id starts a new navigation, so injectOnce's document flag name changes
        // and the scripts may run again.
        navigationState = Data()
        // With a null URL the old job is still cancelled and the state reset, but nothing is
        // scheduled.
        url ?: return
        injectJob = uiScope.launch {
            val contentFilterRules =
                if (isAdBlockEnabled())
                    loadContentFilterRules(url, navigationState.navigationId)
                else
                    null
            // If the job was cancelled while rules were loading, this stops before the state is
            // overwritten.
            ensureActive()
            // The copy keeps the navigation id and adds the scripts that injectScripts will
            // evaluate.
            navigationState = navigationState.copy(contentFilterInject = contentFilterRules)
            delay(200L)
            injectOnce(v, url)
            delay(800L)
            injectOnce(v, url)
        }
    }

    fun reset() {
        cancelInject()
    }

    private fun cancelInject() {
        injectJob?.cancel()
        injectJob = null
    }

    private suspend fun loadContentFilterRules(url: String,
                                               navigationId: Int): Sequence<String>? {
        val host = Uri.parse(url).host
        // Returns null when the URL has no host, so no filter styles are added.
        if (host.isNullOrEmpty()) return null
        return contentFilterModel.processBlockedSelectorsForHost(host) {
            if (!it.any()) emptySequence() else {
                // Splits selectors into 2000-selector style tags. With 4500 selectors this gives
                // three scripts with ids content_filter_<id>_0 to _2, each prefixing every
                // selector with ":root " and hiding all matches.
                it.chunked(2000)
                    .mapIndexed { index, chunked ->
                        chunked.joinToString(
                            separator = ", :root ", prefix =
                                """
                    {let content_filter = document.createElement('style');
                    content_filter.type = 'text/css';
                    content_filter.id = 'content_filter_${navigationId}_$index';
                    content_filter.textContent = ':root """, postfix = """ { display: none !important; }';
                    document.head.appendChild(content_filter);}"""
                        ) { selector -> selector.encode() }
                    }
                    .toList()
                    .asSequence()
            }
        }
    }

    private fun injectScripts(view: WebView, url: String) {
        injectViewportScript(view)
        if (cookieDialogBlocker.isEnabled) {
            injectCookieDialogBlocking(view, url)
        }
        // Null when ad blocking is off, the host was empty, or loading has not finished.
        navigationState.contentFilterInject?.forEach { script ->
            view.evaluateJs(script) {}
        }
        view.evaluateJs(
            """(() => {
    const oldfetch = self.fetch;
    self.fetch = (resource, init) => {
        try {
           const url = typeof resource === "string" ? resource : resource.url;
           const newUrl = _pvc_.filterUrl(url);
           if (newUrl !== url) {
             resource = typeof resource === "string" ? newUrl : new Request(newUrl, resource);
           }
        } catch (e) {}
        return oldfetch(resource, init);
    }
})()""") {}
    }

    private fun injectCookieDialogBlocking(view: WebView, url: String) {
        // Read now so the style ids match the navigation that was current when injection began.
        val navigationId = navigationState.navigationId

        url.extractHost()?.let { host ->
            uiScope.launch {
                val uri = Uri.parse(url)
                // Checked inside a coroutine because isExcepted suspends. Excepted sites get no
                // cookie-dialog blocking at all.
                val isExcept = siteSettings.isExcepted(uri, tab.isPrivate)
                if (!isExcept) {
                    // The global CSS is skipped for blacklisted hosts, but host-specific CSS and
                    // JavaScript still apply.
                    if (!cookieDialogBlocker.isHostBlacklisted(host)) {
                        cookieDialogBlocker.getGlobalCss()?.ifBlank { null }
                            ?.let { css -> injectStyle(view, "cookie_dialog_blocker_global_$navigationId", css) }
                    }
                    cookieDialogBlocker.getCss(host)?.ifBlank { null }
                        ?.let { css -> injectStyle(view, "cookie_dialog_blocker_$navigationId", css) }
                    // Host JavaScript is injected only while blocking is active. Blank or null
                    // values are skipped.
                    if (cookieDialogBlocker.isBlockingActive()) {
                        cookieDialogBlocker.getJavascript(host)?.ifBlank { null }
                            ?.let { javascript -> view.evaluateJs(javascript) }
                    }
                }
            }
        }
    }

    /**
     * The braces keep the let variable scoped, so repeated injections do not clash.
     */
    private fun injectStyle(view: WebView, tagId: String, rules: String) {
        view.evaluateJs(
            """
            {let styleElement = document.createElement('style');
            styleElement.type = 'text/css';
            styleElement.id = '$tagId';
            styleElement.textContent = '${rules.encode()}';
            document.head.appendChild(styleElement);}""")
    }

    private fun injectViewportScript(view: WebView) {
        if (tab.isDesktopMode)
            view.evaluateJs(viewportScript)
    }

    // Injects the scripts only once per navigation, guarded by a flag on the page's document
    fun injectOnce(view: WebView, url: String) {
        // The flag name ends with the navigation id, for example document.injects42.
        val variableName = "document.injects" + navigationState.navigationId
        // Returns true only on the first evaluation for this document and id, since the same
        // statement then sets the flag.
        val script = "{let shouldInject = $variableName != true; $variableName = true; shouldInject}"
        view.evaluateJs(script) { result ->
            if (result == "true") {
                injectScripts(view, url)
            }
        }
    }

    /**
     * navigationId is random in [0, Int.MAX_VALUE) by default, so each new Data gets a new
     * injection flag and new style ids.
     */
    data class Data(
        val navigationId: Int = randomRange(0, Int.MAX_VALUE),
        val contentFilterInject: Sequence<String>? = null
    )
}
