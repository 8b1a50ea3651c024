package dns

import app.browser.DataUriParser
import app.dns.HostResolver
import resolver.ens.EnsResolver

/** Resolves ENS names (".eth") to the IPFS content that their resolver records name. */
class EnsHostResolver(private val ensResolver: EnsResolver) : HostResolver {
    /**
     * isEnsName takes a Uri, so the bare host is put into an http URL first.
     */
    override fun shouldResolve(host: String) = DataUriParser.isEnsName(android.net.Uri.parse("http://$host"))

    override suspend fun resolve(host: String): HostResolver.ResolveResult =
        HostResolver.ResolvedHostname(HostResolver.ResolverType.Ens, ensResolver.resolveCached(host))

    override fun isAvailable() = true
}
