/*
 * Static setters that store an Analytics or an AppTheme directly on a ThemedWebView's fields,
 * replacing any earlier value.
 */
package app.tabs.ui;

import analytics.Analytics;

import theme.AppTheme;

public final class TabBinder {
    public static void setTabListener(ThemedWebView webView, Analytics analytics) {
        webView.analytics = analytics;
    }

    public static void setTabCallback(ThemedWebView webView, AppTheme themeModel) {
        webView.themeModel = themeModel;
    }
}
