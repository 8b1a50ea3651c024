package com.opera.cryptobrowser.webapp.resolver.models

import androidx.annotation.Keep
import com.opera.cryptbrowser.rpc.ReflectiveRpcService
import com.opera.cryptbrowser.rpc.RpcExposed
import kotlinx.coroutines.flow.first
import resolver.ens.EnsResolver
import webappdata.WebappRepository

@Keep
class ResolverRpcModule(
    val webappRepository: WebappRepository,
    val ensResolver: EnsResolver
) : ReflectiveRpcService() {

    override val name: String = "resolver"

    @RpcExposed
    suspend fun scanQrCode(): String {
        webappRepository.awaitReady()
        return webappRepository.accountsFlow.first()!!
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
