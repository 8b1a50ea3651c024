/*
 * Static provider of the webapp's asset WebView client: it hands the context and page URL str to
 * AppModules and returns the result through RpcServiceWrapper.wrap.
 */
package permission;

import android.content.Context;

import app.webapp.ui.AssetWebViewClient;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class WebappDappBridgeFactory implements Lazy {
  public static AssetWebViewClient provideWebappDappBridge(Context context, String str) {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.createWebappDappBridge(context, str));
  }
}
