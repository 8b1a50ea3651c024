/*
 * Configures the shared async RPC handler base for the "wallet" channel with double encoding on,
 * adding no behaviour of its own.
 */
package app.converters

import app.dispatchers.AppDispatchers
import app.rpc2.AsyncRpcHandler
import kotlinx.coroutines.CoroutineScope

class WalletRpcHandler(
    mainScope: CoroutineScope,
    dispatchers: AppDispatchers
) : AsyncRpcHandler(
    name = "wallet",
    tag = "WalletRpcHandler",
    mainScope = mainScope,
    dispatchers = dispatchers,
    useDoubleEncoding = true
) {
    companion object {
    }
}
