package app.dns;

import android.content.Context;
import app.blockchain.ChainNameResolver;
import app.browser.DataUriParser;
import app.browser.TldValidator;
import app.converters.EthereumEndpointProvider;
import app.dispatchers.AppDispatchers;
import app.pageview.HttpsOnlySettings;
import app.remoteconfig.RemoteConfig;
import com.google.gson.Gson;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dns.CompositeHostResolver;
import dns.EnsHostResolver;
import ethereum.Web3jBuilder;
import java.util.Arrays;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;
import okhttp3.OkHttpClient;
import resolver.ens.EnsResolver;
import resolver.ud.UDResolver;

/**
 * Host names for pages: ENS and Unstoppable Domains names through the chains' name services (the chain's endpoints come from the remote config's
 * "ethereum_endpoints"), the system's DNS, then Handshake names over DNS over HTTPS; and the HTTP client that fetches
 * what the page itself cannot (the content of such names).
 */
@Module
public final class DnsModule {
  /** The HTTP client for page requests that the app answers itself (PageViewRequestInterceptor). */
  public static final String PAGES = "pages";

  private DnsModule() {
  }

  @Provides
  @Singleton
  static ChainNameResolver chainNameResolver(AppDispatchers dispatchers, RemoteConfig remoteConfig, Provider<Gson> gson) {
    return new EthereumEndpointProvider(dispatchers, remoteConfig, gson);
  }

  @Provides
  @Singleton
  static EnsResolver ensResolver(AppDispatchers dispatchers, ChainNameResolver endpoints) {
    return new EnsResolver(dispatchers, new Web3jBuilder(endpoints));
  }

  /** Unstoppable Domains names (as AppModules.createHostResolver of the first commit joins them, after ENS). */
  @Provides
  @Singleton
  static UDResolver udResolver(AppDispatchers dispatchers, ChainNameResolver endpoints) {
    return new UDResolver(dispatchers, new Web3jBuilder(endpoints));
  }

  @Provides
  @Singleton
  static HttpClientBuilder httpClientBuilder(@ApplicationContext Context context, HttpsOnlySettings settings,
      RemoteConfig remoteConfig) {
    return new HttpClientBuilder(context, settings, () -> new ApiKeyInterceptor(remoteConfig));
  }

  @Provides
  @Singleton
  static HostResolver hostResolver(@ApplicationContext Context context, EnsResolver ensResolver, UDResolver udResolver,
      RemoteConfig remoteConfig,
      HttpClientBuilder httpClientBuilder) {
    HandshakeDnsResolver handshake = new HandshakeDnsResolver(new TldValidator(context), httpClientBuilder, remoteConfig);
    DataUriParser.INSTANCE.setHandshakeName(handshake::shouldResolve);
    return new CompositeHostResolver(Arrays.asList(new EnsHostResolver(ensResolver), new UDHostResolver(udResolver),
        new SystemDnsResolver(), handshake));
  }

  @Provides
  @Singleton
  @Named(PAGES)
  static OkHttpClient pagesClient(HttpClientBuilder builder, HostResolver hostResolver) {
    return builder.buildClient(hostResolver);
  }
}
