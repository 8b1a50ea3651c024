package dns

import app.dns.HostResolver
import java.net.UnknownHostException

/**
 * Resolves a host with the first of [resolvers] (in their order) that takes it and finds it: a name that one resolver
 * does not know (system DNS) goes on to the next (Handshake's DNS over HTTPS).
 */
class CompositeHostResolver(private val resolvers: List<HostResolver>) : HostResolver {
    override fun shouldResolve(host: String) = resolvers.any { it.isAvailable() && it.shouldResolve(host) }

    override suspend fun resolve(host: String): HostResolver.ResolveResult {
        var failure: Exception = UnknownHostException(host)
        for (resolver in resolvers) {
            if (!resolver.isAvailable() || !resolver.shouldResolve(host)) continue
            try {
                return resolver.resolve(host)
            } catch (e: UnknownHostException) {
                failure = e
            }
        }
        throw failure
    }

    override fun isAvailable() = true
}
