/*
 * Static provider of the webapp's WebView RPC interface: it passes the main scope, dispatchers and
 * webapp repository to AppModules.createWebappRpc and returns the result through
 * RpcServiceWrapper.wrap, as an object separate from the wallet's.
 */
package permission;

import app.dispatchers.AppDispatchers;
import webapprpc.WebappRpcRepository;
import webviewrpc.WebViewRpcInterface;

import kotlinx.coroutines.CoroutineScope;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class WebappRpcFactory implements Lazy {
  public static WebViewRpcInterface provideWebappRpc(CoroutineScope mainScope, AppDispatchers dispatchers,
      WebappRpcRepository webappRpcRepository) {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.createWebappRpc(mainScope, dispatchers, webappRpcRepository));
  }
}
