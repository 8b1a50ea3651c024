/*
 * Resolves a domain name to either an IPFS content hash or a redirect URL by reading text records
 * from an on-chain resolver contract, trying Polygon before the main Ethereum network. resolve
 * goes through TtlCache.getOrCompute keyed by the name; doResolveAllNetworks picks the network,
 * doResolve interprets the records, and requestRecords makes the read-only getData call on the
 * blocking dispatcher. The companion's isKnownDomain checks a host's last label against a fixed
 * TLD set.
 */
package resolver.ud

import app.dispatchers.AppDispatchers
import app.wallet2.TtlCache
import ethereum.EthereumChain
import ethereum.Web3jBuilder
import org.web3j.abi.datatypes.generated.Uint256 as h2_2
import java.io.IOException
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import org.web3j.ens.NameHash as c_2
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Utf8String
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.tx.exceptions.ContractCallException
import org.web3j.tx.ReadonlyTransactionManager as a_2

class UDResolver (
    private val dispatcher: AppDispatchers,
    private val web3jBuilder: Web3jBuilder,
) {

    /**
     * Gives the cache each entry's lifetime straight from the Result's ttl field.
     */
    private fun ttl(result: Result) = result.ttl
    private val cache: TtlCache<String, Result> = TtlCache(::ttl)

    class Result constructor(
        val ipfsHash: String?,
        val redirectUrl: String?,
        val ttl: Long
    )

    private suspend fun doResolve(
        name: String,
        web3j: Web3j,
        resolverAddress: String
    ): Result? {
        // The key order fixes the indices read below: 0 is the TTL, 1 the protocol preference, 2
        // and 3 the IPFS hash keys, 4 and 5 the redirect keys.
        val records = requestRecords(
            name,
            web3j,
            resolverAddress,
            DynamicArray(
                Utf8String::class.java,
                Utf8String("dns.ttl"),
                Utf8String("browser.preferred_protocols"),
                Utf8String("dweb.ipfs.hash"),
                Utf8String("ipfs.html.value"),
                Utf8String("browser.redirect_url"),
                Utf8String("ipfs.redirect_domain.value"),
            )
        )
        if (records.size < 6) {
            throw IOException("Received fewer records than requested")
        }

        // An empty or non-numeric TTL record falls back to 300000, which is five minutes in
        // milliseconds.
        val ttl = records[0].value.toLongOrNull() ?: TimeUnit.MINUTES.toMillis(5) // NOTE: Default to 5 min
        // Appending a default order means every indexOf below finds a match, while protocols named
        // in the record come first and win. An empty record gives ipfs at 0 and https at 5, so
        // IPFS is preferred. A record of "https" puts https at 0 and ipfs at 7, so the redirect is
        // preferred.
        val preferredProtocols = records[1].value + "\"ipfs\"https\"http\""
        val ipfsHash = records[2].value
        val ipfsHtml = records[3].value
        val redirectUrl = records[4].value
        val ipfsRedirectDomain = records[5].value
        val httpPriority = preferredProtocols.indexOf("\"http\"")
        val httpsPriority = preferredProtocols.indexOf("\"https\"")
        val ipfsPriority = preferredProtocols.indexOf("\"ipfs\"")
        val finalIpfsHash = ipfsHash.ifEmpty {
            ipfsHtml
        }
        val finalRedirectUrl = redirectUrl.ifEmpty {
            ipfsRedirectDomain
        }
        // IPFS goes first only if it comes strictly before both http and https; otherwise the
        // redirect is tried first.
        if (ipfsPriority < httpPriority && ipfsPriority < httpsPriority) {
            if (finalIpfsHash.isNotEmpty()) {
                return Result(
                    ipfsHash = finalIpfsHash,
                    redirectUrl = null,
                    ttl = ttl
                )
            } else if (finalRedirectUrl.isNotEmpty()) {
                return Result(
                    ipfsHash = null,
                    redirectUrl = finalRedirectUrl,
                    ttl = ttl
                )
            }
        } else {
            if (finalRedirectUrl.isNotEmpty()) {
                return Result(
                    ipfsHash = null,
                    redirectUrl = finalRedirectUrl,
                    ttl = ttl
                )
            } else if (finalIpfsHash.isNotEmpty()) {
                return Result(
                    ipfsHash = finalIpfsHash,
                    redirectUrl = null,
                    ttl = ttl
                )
            }
        }
        // Reached only when both the hash and the redirect are empty.
        return null
    }

    /**
     * Both an IOException and a null result on Polygon lead to the main network. Errors from the
     * main network reach the caller.
     */
    private suspend fun doResolveAllNetworks(name: String): Result? {
        try {
            val resolved = doResolve(
                name,
                web3jBuilder.createWeb3j(EthereumChain.POLYGON),
                "0x3E67b8c702a1292d1CEb025494C84367fcb12b45"
            )
            if(resolved != null) {
                return resolved
            }
        } catch (e: IOException) {
            // Fall back to the main network
        }
        return doResolve(
            name,
            web3jBuilder.createWeb3j(EthereumChain.MAIN),
            "0x1BDc0fD4fbABeed3E611fd6195fCd5d41dcEF393"
        )
    }

    /**
     * The contract call blocks the thread, so it runs on the blocking dispatcher.
     */
    private suspend fun requestRecords(name: String, web3j: Web3j, resolverAddress: String, keys: DynamicArray<Utf8String>,): List<Utf8String> = withContext(dispatcher.blockingDispatcher) {
        try {
            val web3 = a_2(web3j, null)
            val functionCall = Function(
                "getData",
                listOf(
                    keys,
                    h2_2(BigInteger(1, c_2.nameHashAsBytes(name)))
                ),
                listOf(
                    TypeReference.create(Address::class.java),
                    TypeReference.create(Address::class.java),
                    TypeReference.makeTypeReference("string[]")
                )
            )
            val response = web3.sendCall(
                resolverAddress,
                FunctionEncoder.encode(functionCall),
                DefaultBlockParameterName.LATEST
            )
            // The declared outputs are two addresses and then a string array, so the record values
            // are element 2.
            val decoded = FunctionReturnDecoder.decode(
                response,
                functionCall.outputParameters
            )
            @Suppress("UNCHECKED_CAST")
            return@withContext (decoded[2] as org.web3j.abi.datatypes.Array<Utf8String>).value
        } catch (e: ContractCallException) {
            // Rethrowing as IOException lets a Polygon failure trigger the main-network fallback.
            throw IOException(e.message, e)
        }
    }

    suspend fun resolve(name: String): Result? {
        return cache.getOrCompute(name, ::doResolveAllNetworks)
    }

    companion object {
        private val knownTlds: Set<String> = setOf(
            "888",
            "bitcoin",
            "blockchain",
            "coin",
            "crypto",
            "dao",
            "nft",
            "opera",
            "wallet",
            "x",
            "zil",
        )

        /**
         * "foo.crypto" yields "crypto", which matches. A host with no dot is compared whole. The
         * comparison is case-sensitive.
         */
        fun isKnownDomain(host: String): Boolean {
            val tld = if(host.contains('.')) {
                host.substringAfterLast('.')
            } else {
                host
            }
            return knownTlds.contains(tld)
        }
    }

}
