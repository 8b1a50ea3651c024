/*
 * Single-method callback interface invoked with a ThemedWebView.
 */
package app.tabs.ui;

public interface TabActionListener {
    void onTabAction(ThemedWebView webView);
}
