package app.wallet.rpc

import app.converters.WalletRpcHandler
import app.delegate.Supplier
import app.rpc2.RpcRepository
import com.opera.cryptbrowser.rpc.RpcBus

class WalletRpcRepository(
    lazyRpcBus: Supplier<RpcBus>,
    walletRpcHandler: WalletRpcHandler
) : RpcRepository(TAG, lazyRpcBus, walletRpcHandler) {
    companion object {
        private const val TAG = "WalletRpcRepository"
    }
}
