package com.opera.cryptobrowser.pageView.web3

import app.history.PermissionStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.WeakHashMap

// The ids of the tabs whose web3 permission was taken back, per permission store (Web3Controller ends their sessions).
private val revocations = WeakHashMap<PermissionStore, MutableSharedFlow<Long>>()

private fun PermissionStore.revocationFlow(): MutableSharedFlow<Long> = synchronized(revocations) {
    revocations.getOrPut(this) { MutableSharedFlow(extraBufferCapacity = 16) }
}

/** The ids of the tabs whose web3 permission was revoked (the site settings report them by [revokeWeb3]). */
val PermissionStore.revokedTabIds: SharedFlow<Long>
    get() = revocationFlow()

/** Reports that the web3 permission of the page in tab [tabId] was revoked: its web3 sessions end. */
fun PermissionStore.revokeWeb3(tabId: Long) {
    revocationFlow().tryEmit(tabId)
}
