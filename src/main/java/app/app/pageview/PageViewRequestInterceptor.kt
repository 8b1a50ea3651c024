/*
 * Decides, for each WebView resource request, whether to let the WebView load it, block it,
 * redirect it or fetch it itself. Main-frame requests first get any pending error response, then
 * an HTTPS upgrade redirect from the load model. Other requests go through the content filter, and
 * each matched category is recorded on the active page. The URL is then canonicalized for IPFS,
 * and only ENS or other resolver names are resolved: DNS results fall back to the WebView,
 * resolved addresses become script redirects and the rest are fetched through OkHttp. I/O failures
 * become an error page.
 */
package app.pageview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient.ERROR_CONNECT
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebViewClient.ERROR_UNKNOWN

import analytics.Analytics
import analytics.AnalyticsEvent.BrowserEvent.HostResolved as HostResolvedEvent

import app.browser.DataUriParser
import app.browser.IpfsUriResolver
import app.dns.HostResolver
import app.wallet2.Logger

import contentfilter.ContentFilterModel

import kotlinx.coroutines.runBlocking

import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException

class PageViewRequestInterceptor(
    private val errorPageController: ErrorPageHandler,
    private val loadModel: PageViewLoadModel,
    private val activePageViewModel: ActivePageViewModel,
    private val okhttp: OkHttpClient,
    private val hostResolver: HostResolver,
    private val errorPage: ErrorPageRenderer,
    private val analytics: Analytics,
    private val contentFilterModel: ContentFilterModel,
) {

    /**
     * Builds an HTML page whose script navigates to the given URL, so a request can be redirected
     * without a real HTTP redirect; used for upgrades, IPFS canonical URLs and resolved addresses.
     */
    private fun redirectResponse(canonicalUrl: String): WebResourceResponse {
        // The URL is quoted as a JS string literal so it cannot break out of the script.
        val response = "<html><script>window.location=${JSONObject.quote(canonicalUrl)}</script></html>"

        val inputStream = ByteArrayInputStream(response.toByteArray())

        return WebResourceResponse(
            "text/html",
            "UTF-8",
            inputStream
        )
    }

    private data class ShouldBlockRequestResponse(
        val shouldBlock: Boolean,
        val blockType: ContentFilterModel.FilterCategory? = null,
    )

    /**
     * Asks the content filter for a category matching the request against the current page URL; no
     * match means no block and no category.
     */
    private fun shouldBlockRequest(request: WebResourceRequest): ShouldBlockRequestResponse {
        if (Logger.isEnabled()) {
            Logger.log(!request.isForMainFrame)
        }

        val currentUrl = loadModel.currentUrl
        val blockType = contentFilterModel.matchCategory(currentUrl, request.url)
            ?: return ShouldBlockRequestResponse(false)

        /**
         * Blocks the calling thread until the delayed settings are ready, since this method is not
         * suspending.
         */
        val delayedSettings = runBlocking {
            loadModel.delayedSettings.await()
        }
        /**
         * A match is blocked unless its own toggle is off: an ADBLOCK match with disableAdBlock
         * set, or a TRACKER match with disableTrackerBlocking set, passes; matches of any other
         * category are blocked whatever the settings.
         */
        val blockRequest =
            (!delayedSettings.disableAdBlock || blockType != ContentFilterModel.FilterCategory.ADBLOCK) &&
                (!delayedSettings.disableTrackerBlocking || blockType != ContentFilterModel.FilterCategory.TRACKER)

        return if (blockRequest) {
            "Content filter blocked ${request.url}, type $blockType"
            ShouldBlockRequestResponse(true, blockType)
        } else {
            // When the settings let a match through, the outcome still depends on isFileUrl for
            // the request URL, and the category is dropped.
            ShouldBlockRequestResponse(isFileUrl(request.url.toString()))
        }
    }

    /**
     * Maps the I/O failure of a resolver lookup or fetch onto a WebViewClient error code for the
     * error page.
     */
    private fun mapErrorCode(exception: IOException) = when (exception) {
        is UnknownHostException -> ERROR_HOST_LOOKUP
        is ConnectException -> ERROR_CONNECT
        else -> ERROR_UNKNOWN
    }

    fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        if (request.isForMainFrame) {
            // A pending error response is served for the main frame; when one exists the load
            // model is told isMainFrame false.
            val pendingResponse = errorPageController.takePendingResponse()
            loadModel.onInterceptRequest(
                isMainFrame = pendingResponse == null,
                url = request.url
            )
            if (pendingResponse != null) {
                return pendingResponse
            }

            val upgradeResult = loadModel.upgradeResult
            if (upgradeResult?.isUpgraded == true) {
                return redirectResponse(upgradeResult.url)
            }
        } else {
            val shouldBlockRequest = shouldBlockRequest(request)

            // The category is recorded even when the settings let the request through.
            if (shouldBlockRequest.blockType != null) {
                activePageViewModel.recordBlockedUrl(request.url.toString(), shouldBlockRequest.blockType)
            }

            if (shouldBlockRequest.shouldBlock) {
                // response of (null, null, null) means block this request.
                return WebResourceResponse(null, null, null)
            }
        }
        val uri = IpfsUriResolver.INSTANCE.canonicalize(request.url)
        // Only main-frame navigations are redirected to the canonical form; subresources carry on
        // with it below.
        if (request.isForMainFrame && uri != request.url) {
            return redirectResponse(uri.toString())
        }

        // If you can load the content into the webView don't intercept it!
        if (uri.host == null || !DataUriParser.isEnsName(uri) && !DataUriParser.isOtherResolversName(uri)) {
            return null
        }

        try {
            // Blocks the thread until the host name is resolved.
            val resolved = runBlocking { hostResolver.resolve(uri.host!!) }

            if (request.isForMainFrame) {
                analytics.logEvent(HostResolvedEvent(resolved.type.toString()))
            }

            // A plain DNS result lets the WebView load the URL itself.
            if (resolved.type == HostResolver.ResolverType.Dns) {
                return null
            }

            if (resolved is HostResolver.ResolvedAddress) {
                return redirectResponse(resolved.redirect)
            }

            // Other results are fetched here with the page's original request headers and served
            // to the WebView directly.
            val req = Request.Builder()
                .url(uri.toString())
                .headers(request.requestHeaders.toHeaders())
                .build()
            val result = okhttp.newCall(req).execute()
            // For a header of "text/html; charset=utf-8" this yields mimeType "text/html" and
            // encoding "charset=utf-8"; without the header both are null.
            val contentInfo = result.header("content-type")?.split(';', limit = 2)
            val mimeType = contentInfo?.firstOrNull()?.trim()
            val encoding = contentInfo?.getOrNull(1)?.trim()
            // WebResourceResponse rejects status codes in the 3xx range, so they cannot be passed
            // through.
            val status = if (result.code in 300..399) {
                // Redirect codes are reported as plain success
                200
            } else {
                result.code
            }
            // WebResourceResponse rejects an empty reason phrase, hence the fallback.
            val message = result.message.takeUnless { it.isEmpty() } ?: "unknown"
            // Headers with several values keep only the first.
            val headers = result.headers.toMultimap()
                .mapValues { it.value[0] }
            return WebResourceResponse(
                mimeType,
                encoding,
                status,
                message,
                headers,
                result.body!!.byteStream()
            )
        } catch (e: IOException) {
            val errorCode = mapErrorCode(e)
            // Only failures not mapped to a known code are reported to analytics.
            if (errorCode == ERROR_UNKNOWN) {
                analytics.logError(e)
            }
            // The error page is built from the WebView's resources and replaces the failed
            // request, for the main frame and subresources alike.
            view.apply {
                return errorPage.createErrorResponse(
                    resources, errorCode, uri.toString(), false
                )
            }
        }

    }

    /**
     * Creates an interceptor bound to one page's load model, error handler and active page model;
     * the other constructor dependencies are not parameters here.
     */
    interface Factory {
        fun create(
            loadModel: PageViewLoadModel,
            errorPageHandler: ErrorPageHandler,
            activePageViewModel: ActivePageViewModel
        ): PageViewRequestInterceptor
    }

}
