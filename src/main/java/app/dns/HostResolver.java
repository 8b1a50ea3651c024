/*
 * Defines the contract shared by the resolvers. shouldResolve says whether a resolver handles a
 * host, resolve returns a ResolveResult, and isAvailable reports readiness. There are two families
 * of results. UriRewriteResult subtypes turn the page URI into another URL, either a fixed
 * redirect or a gateway URL built from a content id. TlsaResolved carries IP addresses plus the
 * DoH endpoint used for the lookup. Every result records the ResolverType that produced it.
 */
package app.dns;

import android.net.Uri;

import app.browser.IpfsUriResolver;
import okhttp3.HttpUrl;

import java.net.InetAddress;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public interface HostResolver {
    boolean isAvailable();

    /**
     * This has a Kotlin suspend-style signature: the result comes back as Object, and the
     * continuation is the trailing parameter.
     */
    Object resolve(String str, Continuation<? super ResolveResult> continuation);

    boolean shouldResolve(String str);

    public enum ResolverType {
        Dns,
        Ens,
        Hns,
        UD
    }

    public static class ResolveResult {
        private final ResolverType type;

        public ResolveResult(ResolverType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
        }

        public final ResolverType getType() {
            return this.type;
        }
    }

    /**
     * Subclasses decide the URL to load from the URI being visited.
     */
    public static abstract class UriRewriteResult extends ResolveResult {
        public abstract String resolveUri(Uri uri);

        public UriRewriteResult(ResolverType type) {
            super(type);
            Intrinsics.checkNotNullParameter(type, "type");
        }
    }

    public static final class ResolvedAddress extends UriRewriteResult {
        private final String redirect;

        public ResolvedAddress(ResolverType type, String redirect) {
            super(type);
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(redirect, "redirect");
            this.redirect = redirect;
        }

        public final String getRedirect() {
            return this.redirect;
        }

        @Override // app.dns.HostResolver.UriRewriteResult
        public String resolveUri(Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            // The incoming URI is ignored, so every URI maps to the same stored redirect.
            return this.redirect;
        }
    }

    public static final class ResolvedHostname extends UriRewriteResult {
        private final String cid;

        public ResolvedHostname(ResolverType type, String cid) {
            super(type);
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(cid, "cid");
            this.cid = cid;
        }

        @Override // app.dns.HostResolver.UriRewriteResult
        public String resolveUri(Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            // The target URL is built from both the visited URI and the stored cid.
            return IpfsUriResolver.INSTANCE.ipfsGatewayUrl(uri, this.cid);
        }
    }

    public static final class TlsaResolved extends ResolveResult {
        private final List<InetAddress> addresses;
        private final HttpUrl dnsUrl;

        public TlsaResolved(ResolverType type, List<? extends InetAddress> address, HttpUrl httpUrl) {
            super(type);
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(address, "address");
            // The list is stored as given, without a copy.
            this.addresses = (List<InetAddress>) address;
            // dnsUrl may be null; SystemDnsResolver passes null because no DoH endpoint is
            // involved.
            this.dnsUrl = httpUrl;
        }

        public final List<InetAddress> getAddresses() {
            return this.addresses;
        }

        public final HttpUrl getDnsUrl() {
            return this.dnsUrl;
        }
    }

    public static final class DnsResolverDefaults {
        /**
         * Both resolvers in this package delegate to this default, which reports available in
         * every case.
         */
        public static boolean isAvailable(HostResolver $this) {
            return true;
        }
    }
}
