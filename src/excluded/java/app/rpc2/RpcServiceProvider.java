/*
 * Static entry point that supplies the RpcBus by delegating to the factory singleton, so bus
 * wiring lives in one place.
 */
package app.rpc2;

import com.opera.cryptbrowser.rpc.RpcBus;
import com.opera.cryptobrowser.analytics.models.AnalyticsRpcModule;
import com.opera.cryptobrowser.storage.StorageRpcModule;
import com.opera.cryptobrowser.webapp.browser.models.BrowserRpcModule;
import com.opera.cryptobrowser.webapp.browser.models.PermissionRpcModule;
import com.opera.cryptobrowser.webapp.resolver.models.ResolverRpcModule;

import app.converters.WalletRpcHandler;
import app.di.RpcServiceWrapper;
import app.inject.Lazy;
import app.webapp.WebappRpcHandler;

public final class RpcServiceProvider implements Lazy {

    public static RpcBus provideRpcInterface(AnalyticsRpcModule analyticsApi, BrowserRpcModule browserApi, PermissionRpcModule permissionApi, ResolverRpcModule resolverApi, WebappRpcHandler webappRpcHandler, WalletRpcHandler walletRpcHandler, StorageRpcModule storageRpcModule) {
        // The factory result goes through RpcServiceWrapper.checkNotNull before it is returned,
        // and every argument is passed on unchanged.
        return RpcServiceWrapper.checkNotNull(RpcServiceFactory.INSTANCE.createRpcInterface(analyticsApi, browserApi, permissionApi, resolverApi, webappRpcHandler, walletRpcHandler, storageRpcModule));
    }
}
