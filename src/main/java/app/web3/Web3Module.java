package app.web3;

import app.converters.WalletRpcHandler;
import com.opera.cryptbrowser.rpc.NativeRpcHandlerImpl;
import com.opera.cryptbrowser.rpc.RpcBus;
import com.opera.cryptobrowser.webapp.browser.models.PermissionRpcModule;
import com.opera.cryptobrowser.storage.StorageRpcModule;
import com.opera.cryptobrowser.webapp.resolver.models.ResolverRpcModule;
import com.opera.cryptobrowser.webapp.wallet.models.WalletRpcModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import permission.PermissionRequestQueue;
import web3.Web3SessionRepository;

/**
 * The RPC bus that joins the app's web apps (the wallet) and the dapps' web3 sessions, built as the decompiled
 * app.rpc2.RpcServiceFactory builds it: the app's native modules behind one handler, then the wallet web app's handler.
 * Only the modules that are built so far are registered.
 */
@Module
public final class Web3Module {
  private Web3Module() {
  }

  @Provides
  @Singleton
  static RpcBus rpcBus(PermissionRpcModule permissionApi, WalletRpcModule walletApi,
      ResolverRpcModule resolverApi, StorageRpcModule storageApi, WalletRpcHandler walletRpcHandler,
      com.opera.cryptobrowser.webapp.onramp.models.OnRampRpcModule onRampApi) {
    RpcBus rpcBus = new RpcBus();
    NativeRpcHandlerImpl nativeRpcHandler = new NativeRpcHandlerImpl();
    nativeRpcHandler.registerModule(permissionApi);
    nativeRpcHandler.registerModule(walletApi);
    nativeRpcHandler.registerModule(resolverApi);
    nativeRpcHandler.registerModule(storageApi);
    nativeRpcHandler.registerModule(onRampApi);
    rpcBus.registerHandler(nativeRpcHandler);
    rpcBus.registerHandler(walletRpcHandler);
    return rpcBus;
  }

  @Provides
  @Singleton
  static PermissionRpcModule permissionRpcModule(PermissionRequestQueue queue, Web3SessionRepository sessions) {
    return new PermissionRpcModule(queue, sessions);
  }
}
