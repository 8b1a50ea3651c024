/*
 * Static provider that passes its five arguments in the same order to
 * AppModules.createHostResolver, which joins the ENS, UD, system and Handshake resolvers, and
 * returns the result through RpcServiceWrapper.wrap.
 */
package permission;

import app.browser.TldValidator;
import app.dns.HostResolver;
import app.dns.HttpClientBuilder;
import resolver.ens.EnsResolver;
import remoteconfig.RemoteConfig;
import resolver.ud.UDResolver;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class HostResolverFactory implements Lazy {
  public static HostResolver provideHostResolver(EnsResolver ensResolver, UDResolver udResolver,
      TldValidator tldUtils, RemoteConfig remoteConfig, HttpClientBuilder okHttpClientBuilder) {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.createHostResolver(ensResolver, udResolver, tldUtils, remoteConfig, okHttpClientBuilder));
  }
}
