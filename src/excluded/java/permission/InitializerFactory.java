/*
 * Static provider of the wallet update callback: a new NoOpInitializer from AppModules, passed
 * through RpcServiceWrapper.wrap.
 */
package permission;

import app.wallet2.WalletUpdater;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class InitializerFactory implements Lazy {
  public static WalletUpdater.WalletUpdateCallback provideInitializer() {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.createNoOpInitializer());
  }
}
