/*
 * Builds one RpcBus that routes calls to three handlers. The five native modules are grouped under
 * a single NativeRpcHandlerImpl, and the webapp and wallet handlers are attached directly.
 */
package app.rpc2;

import app.converters.WalletRpcHandler;
import app.webapp.WebappRpcHandler;
import com.opera.cryptbrowser.rpc.NativeRpcHandlerImpl;
import com.opera.cryptbrowser.rpc.RpcBus;
import com.opera.cryptobrowser.analytics.models.AnalyticsRpcModule;
import com.opera.cryptobrowser.storage.StorageRpcModule;
import com.opera.cryptobrowser.webapp.browser.models.BrowserRpcModule;
import com.opera.cryptobrowser.webapp.browser.models.PermissionRpcModule;
import com.opera.cryptobrowser.webapp.resolver.models.ResolverRpcModule;

public final class RpcServiceFactory {
    /**
     * This shared instance is the only way to reach the factory, because the constructor is
     * private.
     */
    public static final RpcServiceFactory INSTANCE = new RpcServiceFactory();

    private RpcServiceFactory() {
    }

    /**
     * Each call wires a new bus and handler, so calling it twice yields two independent buses over
     * the same module objects.
     */
    public final RpcBus createRpcInterface(AnalyticsRpcModule analyticsApi, BrowserRpcModule browserApi, PermissionRpcModule permissionApi, ResolverRpcModule resolverApi, WebappRpcHandler webappRpcHandler, WalletRpcHandler walletRpcHandler, StorageRpcModule storageRpcModule) {
        RpcBus rpcBus = new RpcBus();
        // The native modules share one handler; the webapp and wallet handlers are registered on their own.
        NativeRpcHandlerImpl nativeRpcHandler = new NativeRpcHandlerImpl();
        nativeRpcHandler.registerModule(analyticsApi);
        nativeRpcHandler.registerModule(browserApi);
        nativeRpcHandler.registerModule(permissionApi);
        nativeRpcHandler.registerModule(resolverApi);
        nativeRpcHandler.registerModule(storageRpcModule);
        // The native handler is added only after all five modules are in it.
        rpcBus.registerHandler(nativeRpcHandler);
        rpcBus.registerHandler(webappRpcHandler);
        rpcBus.registerHandler(walletRpcHandler);
        return rpcBus;
    }
}
