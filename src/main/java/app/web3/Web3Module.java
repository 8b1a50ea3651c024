/*
 * Builds the app's single RPC bus and three of the modules it routes calls to. rpcBus puts seven
 * native modules behind one NativeRpcHandlerImpl and registers that handler on the bus ahead of
 * the WalletRpcHandler. The analytics, browser and permission modules come from the providers
 * below, and Dagger builds them before it calls rpcBus. Every provider here is @Singleton, so each
 * consumer in the component shares the same bus and the same modules.
 */
package app.web3;

import app.converters.WalletRpcHandler;
import com.opera.cryptbrowser.rpc.NativeRpcHandlerImpl;
import com.opera.cryptbrowser.rpc.RpcBus;
import com.opera.cryptobrowser.webapp.browser.models.PermissionRpcModule;
import com.opera.cryptobrowser.storage.StorageRpcModule;
import com.opera.cryptobrowser.webapp.resolver.models.ResolverRpcModule;
import com.opera.cryptobrowser.webapp.wallet.models.WalletRpcModule;

import analytics.Analytics;
import analytics.CustomEvent;
import android.content.Context;
import app.auth.AuthenticationRepository;
import app.converters.Web3ChainRepository;
import com.opera.cryptobrowser.analytics.models.AnalyticsRpcModule;
import com.opera.cryptobrowser.pageView.web3.Web3Controller;
import com.opera.cryptobrowser.webapp.browser.models.BrowserRpcModule;
import com.opera.cryptobrowser.webapp.models.WebappRepository;
import dagger.hilt.android.qualifiers.ApplicationContext;
import java.util.Collections;
import notification.ApplicationInfo;
import wallet2.WalletUtils;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import permission.PermissionRequestQueue;
import web3.Web3SessionRepository;

/**
 * The RPC bus that joins the app's web apps (the wallet) and the dapps' web3 sessions, built as the decompiled
 * app.rpc2.RpcServiceFactory builds it: the app's native modules behind one handler, then the wallet web app's handler.
 * The analytics and browser modules come first, as the factory registers them.
 */
@Module
public final class Web3Module {
  /**
   * The module is never instantiated; Dagger only calls its static provider methods.
   */
  private Web3Module() {
  }

  /**
   * The bus ends up with exactly two handlers: the native one that carries all seven modules, then
   * walletRpcHandler, in the order of the registerHandler calls below.
   */
  @Provides
  @Singleton
  static RpcBus rpcBus(PermissionRpcModule permissionApi, WalletRpcModule walletApi,
      ResolverRpcModule resolverApi, StorageRpcModule storageApi, WalletRpcHandler walletRpcHandler,
      com.opera.cryptobrowser.webapp.onramp.models.OnRampRpcModule onRampApi, AnalyticsRpcModule analyticsApi,
      BrowserRpcModule browserApi) {
    RpcBus rpcBus = new RpcBus();
    NativeRpcHandlerImpl nativeRpcHandler = new NativeRpcHandlerImpl();
    nativeRpcHandler.registerModule(analyticsApi);
    nativeRpcHandler.registerModule(browserApi);
    nativeRpcHandler.registerModule(permissionApi);
    nativeRpcHandler.registerModule(walletApi);
    nativeRpcHandler.registerModule(resolverApi);
    nativeRpcHandler.registerModule(storageApi);
    nativeRpcHandler.registerModule(onRampApi);
    rpcBus.registerHandler(nativeRpcHandler);
    rpcBus.registerHandler(walletRpcHandler);
    return rpcBus;
  }

  /** The web apps' analytics events, logged as the app's own events (the diagnostics setting decides). */
  @Provides
  @Singleton
  static AnalyticsRpcModule analyticsRpcModule(Analytics analytics) {
    // Each event the web app reports as a name and params becomes a CustomEvent with an empty
    // third map and goes to the shared Analytics instance.
    return new AnalyticsRpcModule((name, params) ->
        analytics.logEvent(new CustomEvent(name, params, Collections.emptyMap())));
  }

  @Provides
  @Singleton
  static BrowserRpcModule browserRpcModule(WebappRepository webappRepository, Web3SessionRepository sessions,
      Web3ChainRepository chains, ApplicationInfo applicationInfo, WalletUtils walletUtils,
      AuthenticationRepository authentication, Web3Controller web3Controller, @ApplicationContext Context context) {
    // Passes the eight dependencies straight through, in the same order as the parameters.
    return new BrowserRpcModule(webappRepository, sessions, chains, applicationInfo, walletUtils, authentication,
        web3Controller, context);
  }

  @Provides
  @Singleton
  static PermissionRpcModule permissionRpcModule(PermissionRequestQueue queue, Web3SessionRepository sessions) {
    // Takes the same Web3SessionRepository binding as browserRpcModule, so both modules work from
    // the sessions Dagger provides.
    return new PermissionRpcModule(queue, sessions);
  }
}
