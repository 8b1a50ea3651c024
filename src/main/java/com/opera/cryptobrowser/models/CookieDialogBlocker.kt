/*
 * Wraps a native rule library that supplies per-host CSS, JavaScript, consent cookies and a host
 * blacklist for hiding cookie dialogs. The library is loaded once for the class. If loading fails,
 * the preferences are never observed and every lookup returns null or false. Otherwise two
 * preference flows drive updateState, which loads the rule asset when the block preference is on
 * and releases it when it is off. blockingActive is set only when the rules loaded and the second
 * setting is also on.
 */
package com.opera.cryptobrowser.models

import analytics.Analytics
import analytics.AnalyticsRegistry
import android.content.Context
import android.content.res.AssetManager
import android.webkit.CookieManager
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.history.Preferences

class CookieDialogBlocker(
    private val context: Context,
    private val analytics: Analytics
) {
    companion object {
        /**
         * Evaluated once, on first use of the companion. Any Throwable, including a failed link,
         * is logged and leaves the flag false, so no external method is ever called.
         */
        private val NATIVE_LOADED = try {
            System.loadLibrary("cookie_dialog_blocker")
            true
        } catch (e: Throwable) {
            AnalyticsRegistry.getInstance().logError(e)
            false
        }
    }

    /**
     * True only while the block preference is on and init returned true.
     */
    var enabled = false
        private set
    private var blockingActive = false

    init {
        if (NATIVE_LOADED) {
            // Re-evaluate the state whenever one of the two preferences changes
            Preferences.PreferenceItem.CookieSettings.ToggleOptionSetting.BlockCookieDialogsPreference.instance.flow.observe {
                updateState()
            }
            Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ToggleSetting.instance2.flow.observe {
                updateState()
            }
        }
    }

    /**
     * Called on every change to either preference. While enabled, init runs again on each call;
     * while disabled, destroy runs on each call, whether or not rules were ever loaded.
     */
    private fun updateState() {
        enabled =
            Preferences.PreferenceItem.CookieSettings.ToggleOptionSetting.BlockCookieDialogsPreference.instance.readValue().value
        if (enabled) {
            enabled = init(context.assets, "rules-final.bin")
            if (!enabled)
                analytics.logError(Exception("CookieBlockerNativeFail"))
        } else {
            destroy()
        }
        blockingActive = enabled &&
                Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ToggleSetting.instance2.readValue()
    }

    private external fun destroy()

    private external fun init(assets: AssetManager, assetName: String): Boolean

    private external fun isBlacklisted(host: String): Boolean

    private external fun lookupCssFull(host: String): String?
    private external fun globalCss(): String?
    private external fun lookupJavascript(host: String): String?
    private external fun lookupCookies(host: String): Array<String?>?

    /** Whether blocking cookie dialogs is switched on (and the rules loaded). */
    val isEnabled: Boolean get() = enabled

    /**
     * Sets the consent cookies that the rules for [host] name (the cookies the site's dialog would set once
     * answered), so that the dialog does not show up on [url] in [webView].
     */
    suspend fun injectRules(webView: WebView, url: String, host: String, rules: Array<String?>) {
        // Switches to the main thread before touching the WebView and CookieManager. host is not
        // read here, and null or blank entries in rules are skipped.
        withContext(Dispatchers.Main) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(webView, true)
            rules.filterNotNull().filter { it.isNotBlank() }.forEach { cookie ->
                cookieManager.setCookie(url, cookie)
            }
        }
    }

    fun isBlockingActive(): Boolean {
        return blockingActive
    }

    /**
     * Each lookup returns null, or false for the blacklist check, when the native library did not
     * load; the returned array may contain null entries, which injectRules drops.
     */
    fun getCookieRules(host: String): Array<String?>? {
        return if (NATIVE_LOADED) {
            lookupCookies(
                host
            )
        } else null
    }

    fun getCss(host: String): String? {
        return if (NATIVE_LOADED) {
            lookupCssFull(
                host
            )
        } else null
    }

    fun getGlobalCss(): String? {
        return if (NATIVE_LOADED) {
            globalCss()
        } else null
    }

    fun getJavascript(host: String): String? {
        return if (NATIVE_LOADED) {
            lookupJavascript(
                host
            )
        } else null
    }

    fun isHostBlacklisted(host: String): Boolean {
        return if (NATIVE_LOADED) {
            isBlacklisted(
                host
            )
        } else false
    }
}
