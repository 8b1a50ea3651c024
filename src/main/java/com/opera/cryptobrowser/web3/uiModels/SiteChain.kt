package com.opera.cryptobrowser.web3.uiModels

import android.net.Uri
import app.browser.AppDispatchers
import app.history.PermissionStore
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import kotlinx.coroutines.withContext

/** Stores [chain] as the web3 network that the site of [uri] prefers (used while the site has no web3 session). */
suspend fun PermissionStore.setDappChain(uri: Uri, isPrivate: Boolean, chain: Chain) {
    val host = uri.host?.takeIf { it.isNotEmpty() } ?: return
    withContext(AppDispatchers.dbDispatcher) { hostnameStore.setChain(host, isPrivate, chain) }
}
