/*
 * Resolver that accepts every host and resolves it with the platform's InetAddress lookup. It
 * returns all addresses found as a Dns-type TlsaResolved with no DoH endpoint.
 */
package app.dns;

import java.net.InetAddress;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class SystemDnsResolver implements HostResolver {
    @Override // app.dns.HostResolver
    public boolean shouldResolve(String host) {
        Intrinsics.checkNotNullParameter(host, "host");
        // This accepts any host name without checking it.
        return true;
    }

    @Override // app.dns.HostResolver
    public Object resolve(String str, Continuation<? super HostResolver.ResolveResult> continuation) {
        try {
            // getAllByName blocks on the calling thread, and the continuation is unused. An
            // unknown host raises UnknownHostException, which sneakyThrow rethrows unchanged.
            return new HostResolver.TlsaResolved(HostResolver.ResolverType.Dns, ArraysKt.toList(InetAddress.getAllByName(str)), null);
        } catch (Throwable thrown) {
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
