/*
 * Static provider of the wallet's WebView RPC interface: it passes the main scope, dispatchers and
 * wallet repository to AppModules.createWalletRpc and returns the result through
 * RpcServiceWrapper.wrap, as an object separate from the webapp's.
 */
package permission;

import app.dispatchers.AppDispatchers;
import app.wallet.rpc.WalletRpcRepository;
import webviewrpc.WebViewRpcInterface;

import kotlinx.coroutines.CoroutineScope;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class WalletRpcFactory implements Lazy {
  public static WebViewRpcInterface provideWalletRpc(CoroutineScope mainScope, AppDispatchers dispatchers,
      WalletRpcRepository walletRpcRepository) {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.createWalletRpc(mainScope, dispatchers, walletRpcRepository));
  }
}
