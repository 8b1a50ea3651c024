/*
 * Provider object that builds the app's shared objects: two private SharedPreferences stores, a
 * host resolver and an HTTP client that takes one, the wallet database name, two fixed asset URLs
 * and, for the wallet and the webapp alike, a WebView RPC interface and an asset-serving WebView
 * client. It holds no state, so a caller that needs one shared instance of a built object must
 * keep it itself. Each of the static factory classes in this package calls exactly one of these
 * methods through INSTANCE and passes the result to RpcServiceWrapper.wrap. createHttpClient needs
 * a HostResolver, which createHostResolver can supply.
 */
package permission;

import android.content.Context;
import android.content.SharedPreferences;

import app.browser.TldValidator;
import app.dispatchers.AppDispatchers;
import dns.CompositeHostResolver;
import dns.EnsHostResolver;
import app.dns.HandshakeDnsResolver;
import app.dns.HostResolver;
import app.dns.HttpClientBuilder;
import app.dns.SystemDnsResolver;
import app.dns.UdHostResolver;
import resolver.ens.EnsResolver;
import http.HttpClient;
import remoteconfig.RemoteConfig;
import resolver.ud.UDResolver;
import app.wallet2.WalletUpdater;
import app.wallet.rpc.WalletRpcRepository;
import webapprpc.WebappRpcRepository;
import app.webapp.ui.AssetLoaderFactory;
import app.webapp.ui.AssetWebViewClient;
import webviewrpc.WebViewRpcInterface;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;

import runtime.Intrinsics;

public final class AppModules {
    /**
     * Sole instance; the private constructor keeps any other from being made.
     */
    public static final AppModules INSTANCE = new AppModules();

    private AppModules() {
    }

    /**
     * Opens the store through the application context, so it is not tied to the Activity or
     * Service passed in, and mode 0 (MODE_PRIVATE) keeps the file to this app; Android returns the
     * same store for the same name on every call.
     */
    public final SharedPreferences getAppPreferences(Context context) {
        Intrinsics.h(context, "context");
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("AppSharedPreferences", 0);
        Intrinsics.g(sharedPreferences, "context.applicationConte…   MODE_PRIVATE\n        )");
        return sharedPreferences;
    }

    /**
     * Builds one CompositeHostResolver from four resolvers in the order ENS, UD, system DNS,
     * Handshake; only the Handshake resolver receives the TLD validator, the HTTP builder and the
     * remote config.
     */
    public final HostResolver createHostResolver(EnsResolver ensResolver, UDResolver uDResolver, TldValidator tldValidator, RemoteConfig remoteConfig, HttpClientBuilder httpClientBuilder) {
        Intrinsics.h(ensResolver, "ensResolver");
        Intrinsics.h(uDResolver, "udResolver");
        Intrinsics.h(tldValidator, "tldUtils");
        Intrinsics.h(remoteConfig, "remoteConfig");
        Intrinsics.h(httpClientBuilder, "okHttpClientBuilder");
        return new CompositeHostResolver(CollectionsKt.n(new HostResolver[]{new EnsHostResolver(ensResolver), new UdHostResolver(uDResolver), new SystemDnsResolver(), new HandshakeDnsResolver(tldValidator, httpClientBuilder, remoteConfig)}));
    }

    /**
     * The builder receives the resolver; pass the one from createHostResolver to give the client
     * that combined lookup.
     */
    public final HttpClient createHttpClient(HttpClientBuilder httpClientBuilder, HostResolver hostResolver) {
        Intrinsics.h(httpClientBuilder, "builder");
        Intrinsics.h(hostResolver, "hostResolver");
        return httpClientBuilder.build(hostResolver);
    }

    /**
     * Uses its own file name, separate from getAppPreferences, so keys written here cannot collide
     * with keys in the app-wide store.
     */
    public final SharedPreferences getWebappPreferences(Context context) {
        Intrinsics.h(context, "context");
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("WebappPreferences", 0);
        Intrinsics.g(sharedPreferences, "context.applicationConte…   MODE_PRIVATE\n        )");
        return sharedPreferences;
    }

    public final String getWalletDbName() {
        return "wallet.sqlite3";
    }

    /**
     * The wallet and webapp RPC interfaces use the same constructor and differ only in the
     * repository, so each side gets its own instance sharing the caller's scope and dispatchers.
     */
    public final WebViewRpcInterface createWalletRpc(CoroutineScope coroutineScope, AppDispatchers appDispatchers, WalletRpcRepository walletRpcRepository) {
        Intrinsics.h(coroutineScope, "mainScope");
        Intrinsics.h(appDispatchers, "dispatchers");
        Intrinsics.h(walletRpcRepository, "walletRpcRepository");
        return new WebViewRpcInterface(coroutineScope, appDispatchers, walletRpcRepository);
    }

    /**
     * The returned callback does nothing on a wallet update and completes at once.
     */
    public final WalletUpdater.WalletUpdateCallback createNoOpInitializer() {
        return new NoOpInitializer();
    }

    /**
     * Constant string returned on every call; the webapp URL below differs from it only in its
     * last folder.
     */
    public final String getWalletUrl() {
        return "https://app-host.example/assets/www/wallet/index.html";
    }

    /**
     * Makes a new client on every call and passes the same url both to the client and to
     * AssetLoaderFactory for its loader.
     */
    public final AssetWebViewClient createWalletDappBridge(Context context, String str) {
        Intrinsics.h(context, "context");
        Intrinsics.h(str, "url");
        return new AssetWebViewClient(str, AssetLoaderFactory.createAssetLoader(context, str));
    }

    public final String getWebappUrl() {
        return "https://app-host.example/assets/www/webapp/index.html";
    }

    public final WebViewRpcInterface createWebappRpc(CoroutineScope coroutineScope, AppDispatchers appDispatchers, WebappRpcRepository webappRpcRepository) {
        Intrinsics.h(coroutineScope, "mainScope");
        Intrinsics.h(appDispatchers, "dispatchers");
        Intrinsics.h(webappRpcRepository, "webappRpcRepository");
        return new WebViewRpcInterface(coroutineScope, appDispatchers, webappRpcRepository);
    }

    /**
     * Same body as createWalletDappBridge, and each call also yields a separate client.
     */
    public final AssetWebViewClient createWebappDappBridge(Context context, String str) {
        Intrinsics.h(context, "context");
        Intrinsics.h(str, "url");
        return new AssetWebViewClient(str, AssetLoaderFactory.createAssetLoader(context, str));
    }
}
