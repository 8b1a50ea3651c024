package com.opera.cryptobrowser.webapp.onramp.uiModels;

import androidx.lifecycle.ViewModel;

import hm.r_2;

import webclient.OnRampWebViewClient;

public final class OnRampViewModel extends ViewModel {
    private final OnRampWebViewClient webViewClient;

    public OnRampViewModel(OnRampWebViewClient webViewClient) {
        r_2.g(webViewClient, "webViewClient");
        super();
        this.webViewClient = webViewClient;
    }

    public final OnRampWebViewClient getWebViewClient() {
        return webViewClient;
    }

}
