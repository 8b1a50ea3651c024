/*
 * Exposes an RPC service named "resolver" that scans a QR code through the web app repository and
 * does forward and reverse ENS lookups through web3j's EnsResolver. ENS results are returned
 * unchanged, including null.
 */
package com.opera.cryptobrowser.webapp.resolver.models

import androidx.annotation.Keep
import com.opera.cryptbrowser.rpc.ReflectiveRpcService
import com.opera.cryptbrowser.rpc.RpcExposed
import kotlinx.coroutines.flow.first
import org.web3j.ens.EnsResolver
import com.opera.cryptobrowser.webapp.models.WebappRepository

@Keep
class ResolverRpcModule(
    val webappRepository: WebappRepository,
    val ensResolver: EnsResolver
) : ReflectiveRpcService() {

    override val name: String = "resolver"

    @RpcExposed
    suspend fun scanQrCode(): String {
        val code = webappRepository.scanQrCode()
        // Throws NullPointerException if the scan yields null.
        return code!!
    }

    @RpcExposed
    suspend fun resolveEns(ensName: String): String? {
        return ensResolver.resolve(ensName)
    }

    @RpcExposed
    suspend fun reverseResolveEns(address: String): String? {
        return ensResolver.reverseResolve(address)
    }
}
