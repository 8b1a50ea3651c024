/*
 * Resolves names through UDResolver, preferring an IPFS hash converted to a base32 CID over a
 * redirect URL.
 */
package app.dns

import app.browser.IpfsUriResolver
import app.dns.HostResolver.ResolveResult
import app.dns.HostResolver.ResolvedAddress
import app.dns.HostResolver.ResolvedHostname
import app.dns.HostResolver.ResolverType
import java.net.UnknownHostException
import resolver.ud.UDResolver

class UDHostResolver(private val udResolver: UDResolver): HostResolver {
    override suspend fun resolve(host: String): ResolveResult {
        // An unknown name, a hash that cannot be converted, or a record with neither field all end
        // in UnknownHostException.
        val udResult = udResolver.resolve(host) ?: throw UnknownHostException()
        udResult.ipfsHash?.let { ipfsHash ->
            val ipfsAddress = IpfsUriResolver.INSTANCE.toBase32Cid(ipfsHash) ?: throw UnknownHostException()
            return ResolvedHostname(ResolverType.UD, ipfsAddress)
        }
        udResult.redirectUrl?.let { redirectUrl ->
            return ResolvedAddress(ResolverType.UD, redirectUrl)
        }
        throw UnknownHostException()
    }

    override fun shouldResolve(host: String) = UDResolver.isKnownDomain(host)

    /**
     * Declared without override, so it is not a HostResolver member.
     */
    fun supportsTlsa() = false

    override fun isAvailable() = true
}
