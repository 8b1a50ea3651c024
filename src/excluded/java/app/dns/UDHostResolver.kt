package app.dns

import app.browser.IpfsUriResolver
import java.net.UnknownHostException
import resolver.ud.UDResolver

class UDHostResolver(private val udResolver: UDResolver): HostResolver {
    override suspend fun resolve(host: String): ResolveResult {
        val udResult = udResolver.resolve(host) ?: throw UnknownHostException()
        udResult.ipfsHash?.let { ipfsHash ->
            val ipfsAddress = IpfsUriResolver.toBase32Cid(ipfsHash) ?: throw UnknownHostException()
            return ResolvedHostname(ResolverType.UD, ipfsAddress)
        }
        udResult.redirectUrl?.let { redirectUrl ->
            return ResolvedAddress(ResolverType.UD, redirectUrl)
        }
        throw UnknownHostException()
    }

    override fun canResolve(host: String) = UDResolver.isUdDomain(host)

    override fun supportsTlsa() = false
}
