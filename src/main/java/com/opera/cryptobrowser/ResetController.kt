package com.opera.cryptobrowser

import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import app.history.Preferences.Prefs
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Clears the browser's web data (cache, cookies, web storage) on the start after a reset was asked for
 * ([resetRequested], kept across starts); MainActivity checks it when it is created.
 */
@Singleton
class ResetController @Inject constructor() {
    private var resetting = false

    var resetRequested: Boolean?
        get() = Prefs.Local.Entries.Booleans.ResetRequested.value
        set(value) {
            Prefs.Local.Entries.Booleans.ResetRequested.value = value == true
        }

    fun isResetting(): Boolean = resetting

    fun clearWebData(webView: WebView) {
        resetting = true
        webView.clearCache(true)
        webView.clearHistory()
        CookieManager.getInstance().removeAllCookies(null)
        WebStorage.getInstance().deleteAllData()
        webView.destroy()
        resetRequested = false
        resetting = false
    }
}
