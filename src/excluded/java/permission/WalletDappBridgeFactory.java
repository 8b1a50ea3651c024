/*
 * Static provider of the wallet's asset WebView client: it hands the context and page URL str to
 * AppModules and returns the result through RpcServiceWrapper.wrap.
 */
package permission;

import android.content.Context;

import app.webapp.ui.AssetWebViewClient;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class WalletDappBridgeFactory implements Lazy {
  public static AssetWebViewClient provideWalletDappBridge(Context context, String str) {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.createWalletDappBridge(context, str));
  }
}
