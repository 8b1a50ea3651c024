/*
 * WebView client that serves a web app from local assets and exposes its navigation state.
 * Requests to the asset URL's host are rewritten under /assets/www and answered by the asset
 * loader, while other hosts load normally. Two read-only StateFlows report whether the view can go
 * back and whether a page has finished loading.
 */
package app.webapp.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebViewClientCompat;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.webkit.WebViewAssetLoader;

import kotlin.jvm.internal.Intrinsics;

public final class AssetWebViewClient extends WebViewClientCompat {
    private final StateFlow<Boolean> canGoBackFlow;
    private final MutableStateFlow<Boolean> canGoBackState;
    private final WebViewAssetLoader assetLoader;
    private final String assetUrl;
    /**
     * One-shot flag: set through setClearHistoryOnFinish and reset once the next finished page has
     * cleared the history.
     */
    private boolean clearHistoryOnFinish;
    /**
     * Starts false and is only ever set to true in this class, so it reports that some page has
     * finished, not the state of the current load.
     */
    private final StateFlow<Boolean> pageFinishedFlow;
    private final MutableStateFlow<Boolean> pageFinishedState;

    public AssetWebViewClient(String assetUrl, WebViewAssetLoader assetLoader) {
        Intrinsics.checkNotNullParameter(assetUrl, "assetUrl");
        Intrinsics.checkNotNullParameter(assetLoader, "assetLoader");
        this.assetUrl = assetUrl;
        this.assetLoader = assetLoader;
        this.pageFinishedState = StateFlowKt.MutableStateFlow(false);
        this.pageFinishedFlow = FlowKt.asStateFlow(this.pageFinishedState);
        this.canGoBackState = StateFlowKt.MutableStateFlow(false);
        this.canGoBackFlow = FlowKt.asStateFlow(this.canGoBackState);
    }

    public final StateFlow<Boolean> getCanGoBackFlow() {
        return this.canGoBackFlow;
    }

    public final StateFlow<Boolean> getPageFinishedFlow() {
        return this.pageFinishedFlow;
    }

    public final void setClearHistoryOnFinish(boolean clear) {
        this.clearHistoryOnFinish = clear;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Read after each history update; a null view reports false.
        this.canGoBackState.setValue(Boolean.valueOf(view != null ? view.canGoBack() : false));
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Clearing here drops earlier entries while keeping the page that just loaded.
        if (this.clearHistoryOnFinish && view != null) {
            view.clearHistory();
            this.clearHistoryOnFinish = false;
        }
        this.pageFinishedState.setValue(true);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Uri requestUrl = request.getUrl();
        Uri parse = Uri.parse(this.assetUrl);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
        // Only requests whose host equals the asset URL's host are served locally. The hosts are
        // compared as strings, so two null hosts also match.
        if (!Intrinsics.areEqual((Object) requestUrl.getHost(), (Object) parse.getHost())) {
            return super.shouldInterceptRequest(view, request);
        }
        String encodedPath = requestUrl.getEncodedPath();
        if (encodedPath != null && !StringsKt.startsWith(encodedPath, "/assets/www", false)) {
            Uri parse2 = Uri.parse("https://" + request.getUrl().getHost() + "/" + "assets/www" + request.getUrl().getEncodedPath());
            Intrinsics.checkNotNullExpressionValue(parse2, "parse(this)");
            requestUrl = parse2;
        }
        // The loader gives null for URLs it does not serve, and that null is passed on, so the
        // WebView fetches the request itself.
        WebResourceResponse shouldInterceptRequest = this.assetLoader.shouldInterceptRequest(requestUrl);
        String uri = requestUrl.toString();
        Intrinsics.checkNotNullExpressionValue(uri, "requestUrl.toString()");
        // Forces text/javascript on .js responses. A URL that ends differently, for example with a
        // query after .js, keeps the loader's type.
        if (StringsKt.endsWith(uri, ".js", false) && shouldInterceptRequest != null) {
            shouldInterceptRequest.setMimeType("text/javascript");
        }
        return shouldInterceptRequest;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        super.onRenderProcessGone(view, detail);
        return true;
    }
}
