/*
 * Static provider that has AppModules build the HTTP client from the given builder and resolver,
 * and returns it through RpcServiceWrapper.wrap.
 */
package permission;

import app.dns.HostResolver;
import app.dns.HttpClientBuilder;

import http.HttpClient;

import inject.Lazy;
import provision.RpcServiceWrapper;

public final class HttpClientFactory implements Lazy {
  public static HttpClient provideHttpClient(HttpClientBuilder builder, HostResolver hostResolver) {
    return RpcServiceWrapper.wrap(AppModules.INSTANCE.createHttpClient(builder, hostResolver));
  }
}
