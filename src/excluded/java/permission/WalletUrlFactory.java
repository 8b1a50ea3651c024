/*
 * Static provider of AppModules' fixed wallet page URL, passed through RpcServiceWrapper.wrap.
 */
package permission;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class WalletUrlFactory implements Lazy {
  public static String provideWalletUrl() {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.getWalletUrl());
  }
}
