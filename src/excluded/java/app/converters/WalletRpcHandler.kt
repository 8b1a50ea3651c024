package app.converters

import app.dispatchers.AppDispatchers
import app.rpc2.AsyncRpcHandler
import kotlinx.coroutines.CoroutineScope

class WalletRpcHandler(
    mainScope: CoroutineScope,
    dispatchers: AppDispatchers
) : AsyncRpcHandler(
    namespace = "wallet",
    name = "WalletRpcHandler",
    mainScope = mainScope,
    dispatchers = dispatchers,
    messagePort = true
) {
    companion object {
    }
}
