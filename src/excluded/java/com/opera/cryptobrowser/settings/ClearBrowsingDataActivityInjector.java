/*
 * Static setters that each write one injected dependency straight into a ClearBrowsingDataActivity
 * field, where the method names do not match the fields: setCookieStore fills okHttpClientBuilder,
 * setDataStore fills siteSettings and setViewModel fills historyModel.
 */
package com.opera.cryptobrowser.settings;

import app.history.HistoryModel;
import app.dns.HttpClientBuilder;

import app.history.PermissionStore;

public final class ClearBrowsingDataActivityInjector {
    public static void setCookieStore(ClearBrowsingDataActivity clearBrowsingDataActivity, HttpClientBuilder httpClientBuilder) {
        clearBrowsingDataActivity.okHttpClientBuilder = httpClientBuilder;
    }

    public static void setDataStore(ClearBrowsingDataActivity clearBrowsingDataActivity, PermissionStore permissionStore) {
        clearBrowsingDataActivity.siteSettings = permissionStore;
    }

    public static void setViewModel(ClearBrowsingDataActivity clearBrowsingDataActivity, HistoryModel historyModel) {
        clearBrowsingDataActivity.historyModel = historyModel;
    }
}
