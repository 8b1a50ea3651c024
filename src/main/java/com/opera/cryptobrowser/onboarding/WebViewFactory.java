/*
 * Factory that AndroidView calls with a Context to create the EULA WebView. The view fills its
 * parent, keeps navigation inside a plain WebViewClient, never overscrolls, has JavaScript enabled
 * and starts loading the captured url.
 */
package com.opera.cryptobrowser.onboarding;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WebViewFactory
extends Lambda<WebView>
implements Function1<Context, WebView> {
    final String $url;

    @Override
    public final WebView invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WebView webView = new WebView(context);
        String url = this.$url;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height. Overscroll mode 2
        // below is View.OVER_SCROLL_NEVER.
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        webView.setWebViewClient(new WebViewClient());
        webView.setOverScrollMode(2);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        return webView;
    }

    WebViewFactory(String url) {
        super(1);
        this.$url = url;
    }
}
