/*
 * Resolves ENS names on Ethereum mainnet in three ways: to a content-hash string cached for five
 * minutes, to an address, and from an address back to a name. Each lookup that reaches the network
 * runs its blocking web3j work on the app's blocking dispatcher and builds a fresh mainnet client.
 * The content-hash path asks the registry contract for the name's resolver contract, then reads
 * that resolver's contenthash record and encodes it as base32. Connection and contract-call
 * failures are rethrown as EnsResolutionException or IOException.
 */
package resolver.ens

import app.dispatchers.AppDispatchers
import app.encoding.Base32Encoder
import app.wallet2.TtlCache
import org.web3j.ens.EnsResolver as EnsNameResolver
import org.web3j.ens.NameHash as NameHasher
import org.web3j.ens.contracts.generated.ENS as RegistryContract
import org.web3j.ens.contracts.generated.PublicResolver as ResolverContract
import ethereum.EthereumChain
import ethereum.Web3jBuilder
import org.web3j.tx.gas.DefaultGasProvider as StandardGasProvider
import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.TimeUnit
import org.web3j.crypto.Keys as AddressKeys
import kotlinx.coroutines.withContext
import org.web3j.ens.EnsResolutionException
import org.web3j.tx.exceptions.ContractCallException
import org.web3j.tx.ReadonlyTransactionManager as ReadOnlyTxManager

/**
 * A resolver to fetch the IPFS content hash of ENS names.
 */
class EnsResolver(
    private val dispatcher: AppDispatchers,
    private val web3jBuilder: Web3jBuilder
) {

    /**
     * Builds a new mainnet client on every call, and callers wrap it so that a ConnectException
     * becomes an EnsResolutionException.
     */
    private suspend fun getEnsResolver(): EnsNameResolver {
        val web3j = web3jBuilder.createWeb3j(EthereumChain.MAIN)
        return EnsNameResolver(web3j)
    }

    private suspend fun doResolveIpfs(name: String): String =
        withContext(dispatcher.blockingDispatcher) {
            try {
                val web3j = web3jBuilder.createWeb3j(EthereumChain.MAIN)
                // A read-only manager is enough because this path only makes view calls and never
                // sends transactions.
                val transactionManager = ReadOnlyTxManager(web3j, null)
                val gasProvider = StandardGasProvider()

                // The same name hash keys both the registry's resolver lookup and the resolver's
                // contenthash call.
                val namebytes = NameHasher.nameHashAsBytes(name)
                val resolver = RegistryContract.load(
                    "0x00000000000C2E074eC69A0dFb2997BA6C7d2e1e",
                    web3j,
                    transactionManager,
                    gasProvider
                )

                // The registry returns the address of the resolver contract for this name, and
                // that contract holds the contenthash record.
                val resolverAddress0 = resolver.resolver(namebytes).send() as String

                val contenthash = ResolverContract.load(
                    resolverAddress0,
                    web3j,
                    transactionManager,
                    gasProvider
                )
                // After the check below, the first two bytes are dropped and the remaining 36 are
                // base32-encoded with a "b" prefix.
                val bytes = contenthash.contenthash(namebytes).send() as ByteArray
                // Only a 38-byte value with these two leading bytes is accepted, so an empty
                // record or a 36-byte value fails as an IOException.
                if (bytes.size != 38 || bytes[0] != 0xe3.toByte() || bytes[1].toInt() != 1) {
                    throw IOException("Unsupported content type in contenthash", null)
                }
                "b" + Base32Encoder.instance.encodeBits(bytes.drop(2)) // raw bytes => base32.
            } catch (e: ContractCallException) {
                // Contract-call failures become IOException so callers handle one failure type,
                // while any other exception propagates unchanged.
                throw IOException(e.message, e)
            }
        }

    // 5 minutes ttl.
    private val cache = TtlCache<String, String> { TimeUnit.MINUTES.toMillis(5L) }

    /**
     * Resolve a ENS name to IPFS content hash.
     *
     * @param name ENS name.
     */
    suspend fun resolveCached(name: String): String = cache.getOrCompute(name, ::doResolveIpfs)

    /**
     * Resolve the ENS name to ethereum address.
     *
     * This call is not cached.
     *
     * @see EnsResolutionException
     */
    suspend fun resolve(address: String): String = withContext(dispatcher.blockingDispatcher) {
        try {
            // Forward lookup is delegated to web3j's ENS resolver, and only connection failures
            // are translated.
            getEnsResolver().resolve(address)
        } catch (e: ConnectException) {
            throw EnsResolutionException("Unable to connect to ENS", e)
        }
    }

    /**
     * Reverse resolves the ENS name by the address.
     *
     * The resolved name will be checked once again.
     *
     * @see EnsResolutionException
     */
    suspend fun reverseResolve(address: String): String = withContext(dispatcher.blockingDispatcher) {
        val resolver = try {
            getEnsResolver()
        } catch (e: ConnectException) {
            throw EnsResolutionException("Unable to connect to ENS", e)
        }
        val name = try {
            resolver.reverseResolve(address)
        } catch (e: ConnectException) {
            throw EnsResolutionException("Unable to connect to ENS", e)
        }
        // Forward-resolves the reverse name and compares checksummed addresses, so a case-only
        // difference in the input is not a mismatch but a record pointing elsewhere throws.
        if (AddressKeys.toChecksumAddress(address) != AddressKeys.toChecksumAddress(resolver.resolve(name))) throw EnsResolutionException(
            "Address: $address reverse lookup does not match the ENS record of name: $name"
        )
        name
    }
}
