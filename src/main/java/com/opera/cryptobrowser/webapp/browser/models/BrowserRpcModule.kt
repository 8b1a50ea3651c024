/*
 * Acts as the "browser" RPC service whose annotated methods the web app calls through
 * ReflectiveRpcService. Each method hands off to a repository or helper. These cover opening tabs,
 * clipboard and share actions, device and notification info read from preferences, native wallet
 * queries, chain reloads, and Web3 session and event forwarding. Wallet methods throw
 * WalletException when no wallet exists. The backup phrase is returned only after authentication
 * succeeds.
 */
package com.opera.cryptobrowser.webapp.browser.models

import android.content.Context

import androidx.annotation.Keep

import app.auth.AuthenticationRepository
import app.converters.Web3ChainRepository
import app.history.Preferences

import com.opera.cryptbrowser.rpc.ReflectiveRpcService
import com.opera.cryptbrowser.rpc.RpcExposed
import com.opera.crypto.wallet.WalletException
import com.opera.cryptobrowser.pageView.web3.Web3Controller
import com.opera.cryptobrowser.pageView.web3.Web3SessionData
import com.opera.cryptobrowser.webapp.rpc.models.DeviceInfo
import com.opera.cryptobrowser.webapp.rpc.models.NotificationInfo

import notification.ApplicationInfo

import com.opera.cryptobrowser.webapp.models.WebappRepository

import events.Web3Event

import web3.Web3SessionRepository

import wallet2.WalletUtils

import java.util.Locale

// RPC methods exposed to the web app
@Keep
class BrowserRpcModule(
      private val webappRepository: WebappRepository,
      private val web3SessionRepository: Web3SessionRepository,
      private val web3ChainRepository: Web3ChainRepository,
      private val applicationInfo: ApplicationInfo,
      private val walletUtils: WalletUtils,
      private val authenticatorRepository: AuthenticationRepository,
      private val web3Controller: Web3Controller,
      private val context: Context,
      ) : ReflectiveRpcService() {

    /**
     * Name that identifies this service to ReflectiveRpcService.
     */
    override val name: String = "browser"

    @RpcExposed
    suspend fun openNewTab(url: String) {
        webappRepository.openNewTab(url)
    }

    @RpcExposed
    fun getDeviceInfo(): DeviceInfo {
        // Takes the first locale in the configuration's priority list and normalizes its case, so
        // en_US yields country "US" and language "en".
        val locale: Locale = context.resources.configuration.locales[0]
        val country = locale.country.uppercase()
        val lang = locale.language.lowercase()

        // Arguments are positional, so they must stay in DeviceInfo's constructor order: platform,
        // product, version, country, language.
        return DeviceInfo(
                Preferences.Common.Settings.General.PlatformPreference.readValue(),
                applicationInfo.product,
                applicationInfo.version,
                country,
                lang
        )
    }

    @RpcExposed
    fun getNotificationInfo(): NotificationInfo {
        // Positional arguments again, so their order must match NotificationInfo's constructor.
        return NotificationInfo(
                Preferences.Common.Settings.General.CryptoTokenLastReportPreference.readValue(),
                Preferences.Common.Settings.Notifications.TransactionNotificationPreference.readValue(),
                Preferences.Common.Settings.Notifications.SiteNotificationPreference.readValue(),
                Preferences.Common.Settings.Notifications.WalletNotificationPreference.readValue(),
                Preferences.Common.Settings.Notifications.PriceNotificationPreference.readValue(),
                Preferences.Common.Settings.Notifications.UpdateNotificationPreference.readValue()
        )
    }

    @RpcExposed
    suspend fun copyToClipboard(text: String) {
        webappRepository.copyToClipboard(text)
    }

    @RpcExposed
    fun shareAddress(address: String) {
        webappRepository.shareAddress(address)
    }

    @RpcExposed
    suspend fun hasNativeWallet(): Boolean {
        return walletUtils.hasWallet()
    }

    @RpcExposed
    suspend fun getNativeWalletBackupPhrase(): String {
        // Checked first, so authentication is attempted only when a wallet exists.
        if (!walletUtils.hasWallet()) {
            throw WalletException("User has no wallet account")
        }

        // A failed authentication becomes an exception rather than an empty phrase.
        return if (authenticatorRepository.authenticate()) {
            walletUtils.getBackupPhrase()
        }
        else {
            throw WalletException("Could not get backup phrase")
        }
    }

    @RpcExposed
    suspend fun signOutNativeWallet() {
        if (!walletUtils.hasWallet()) {
            throw WalletException("User has no wallet account")
        }

        walletUtils.signOut()
    }

    @RpcExposed
    fun notifyMethodChanged(methods: List<String>) {
        // Each name is handled on its own, and only wallet_getChains triggers a chain reload.
        // Unknown names are ignored, and a duplicate name reloads again.
        for (method in methods) {
            when (method) {
                "wallet_getChains" -> web3ChainRepository.loadChains()
            }
        }
    }

    @RpcExposed
    suspend fun web3SessionUpdated(oldData: Web3SessionData, newData: Web3SessionData): Boolean {
        web3SessionRepository.updateSession(oldData, newData)
        // Always returns true; if updateSession throws, the exception propagates instead.
        return true
    }

    @RpcExposed
    suspend fun web3EmitEvent(sessionId: Int, eventName: String, event: Web3Event) {
        // Events for a session with no known tab id are dropped without notice.
        web3SessionRepository.getSessionTabId(sessionId)?.let { tabId ->
            web3Controller.onWeb3Event(tabId, eventName, event)
        }
    }
}
