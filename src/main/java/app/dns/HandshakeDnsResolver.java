/*
 * Resolves hosts whose top-level domain is not a known one through a DNS-over-HTTPS server for
 * Handshake names, while remote config enables this. The endpoint is fixed at construction, taken
 * from a system property when that is set and otherwise built from a remote config host. The DoH
 * client and every result share that endpoint. Each lookup returns the addresses together with the
 * endpoint in an Hns-type TlsaResolved. Lookup failures propagate as thrown, including checked
 * exceptions.
 */
package app.dns;

import app.browser.TldValidator;
import app.remoteconfig.RemoteConfig;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;
import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class HandshakeDnsResolver implements HostResolver {
    /** Setting: the DNS-over-HTTPS endpoint of Handshake names (in place of the remote config's "handshake_dns" host). */
    public static final String DOH_SERVER = "cryptobrowser.handshakeDns";
    private final DnsOverHttps dnsClient;
    private final HttpUrl dnsUrl;
    private final HttpClientBuilder okHttpClientBuilder;
    private final RemoteConfig remoteConfig;
    private final TldValidator tldUtils;

    public HandshakeDnsResolver(TldValidator tldUtils, HttpClientBuilder okHttpClientBuilder, RemoteConfig remoteConfig) {
        Intrinsics.checkNotNullParameter(tldUtils, "tldUtils");
        Intrinsics.checkNotNullParameter(okHttpClientBuilder, "okHttpClientBuilder");
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        this.tldUtils = tldUtils;
        this.okHttpClientBuilder = okHttpClientBuilder;
        this.remoteConfig = remoteConfig;
        HttpUrl httpUrl = HttpUrl.get(System.getProperty(DOH_SERVER, "https://" + remoteConfig.getString("handshake_dns") + "/dns-query"));
        this.dnsUrl = httpUrl;
        // A separate OkHttpClient shares only the builder's cache. resolvePrivateAddresses(true)
        // keeps answers in private address ranges, which DnsOverHttps would otherwise drop.
        this.dnsClient = new DnsOverHttps.Builder().client(new OkHttpClient.Builder().cache(okHttpClientBuilder.getCache()).build()).url(httpUrl).resolvePrivateAddresses(true).build();
    }

    @Override // app.dns.HostResolver
    public boolean shouldResolve(String host) {
        Intrinsics.checkNotNullParameter(host, "host");
        // Both conditions are checked on every call, so toggling the flag in remote config takes
        // effect without rebuilding the resolver. The endpoint URL, by contrast, stays as it was
        // at construction.
        return this.remoteConfig.getBoolean("handshake_dns_enabled") && !this.tldUtils.isKnownTld(host);
    }

    @Override // app.dns.HostResolver
    public Object resolve(String str, Continuation<? super HostResolver.ResolveResult> continuation) {
        try {
            // lookup is a blocking network call that runs on the caller's thread. The continuation
            // is not used, and the result is returned directly.
            return new HostResolver.TlsaResolved(HostResolver.ResolverType.Hns, this.dnsClient.lookup(str), this.dnsUrl);
        } catch (Throwable thrown) {
            // This lets a checked UnknownHostException escape even though resolve declares no
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.dns.HostResolver
    public boolean isAvailable() {
        return HostResolver.DnsResolverDefaults.isAvailable(this);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
