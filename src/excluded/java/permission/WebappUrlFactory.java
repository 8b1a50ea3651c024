/*
 * Static provider of AppModules' fixed webapp page URL, passed through RpcServiceWrapper.wrap.
 */
package permission;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class WebappUrlFactory implements Lazy {
  public static String provideWebappUrl() {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.getWebappUrl());
  }
}
