package app.web3.session

import app.history.HostnameSettings
import app.history.PermissionStore
import kotlinx.coroutines.flow.Flow

/** All stored per-site settings, re-emitted on each change (the site's preferred web3 network is among them). */
val PermissionStore.hostSettings: Flow<List<HostnameSettings>?>
    get() = hostnameStore.observeAll()
