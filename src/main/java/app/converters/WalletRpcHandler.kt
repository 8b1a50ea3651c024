package app.converters

import app.dispatchers.AppDispatchers
import app.rpc2.AsyncRpcHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Serves the RPC bus's `wallet_*` methods: each request is handed (double encoded) to the wallet web app, which
 * reads [requests] and answers through [handleRpcResponse].
 */
class WalletRpcHandler(
    mainScope: CoroutineScope,
    dispatchers: AppDispatchers,
) : AsyncRpcHandler(NAME, TAG, mainScope, dispatchers, true) {
    companion object {
        const val NAME = "wallet"
        private const val TAG = "WalletRpcHandler"
    }
}
