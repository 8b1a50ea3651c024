/*
 * Static provider of AppModules' constant wallet database file name, passed through
 * RpcServiceWrapper.wrap.
 */
package permission;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class WalletDbNameFactory implements Lazy {
  public static String provideWalletDbName() {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.getWalletDbName());
  }
}
