/*
 * Holds the OnRampWebViewClient given at construction, checked non-null by
 * Intrinsics.checkNotNullParameter, and hands that same instance out through getWebViewClient.
 */
package com.opera.cryptobrowser.webapp.onramp.uiModels;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import webclient.OnRampWebViewClient;

public final class OnRampViewModel extends ViewModel {
    private final OnRampWebViewClient webViewClient;

    public OnRampViewModel(OnRampWebViewClient webViewClient) {
        super();
        Intrinsics.checkNotNullParameter(webViewClient, "webViewClient");
        this.webViewClient = webViewClient;
    }

    public final OnRampWebViewClient getWebViewClient() {
        return webViewClient;
    }

}
