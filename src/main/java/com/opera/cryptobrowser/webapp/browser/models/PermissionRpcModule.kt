/*
 * Each exposed method wraps its arguments in a PermissionRequest2 and passes it to request().
 * request() picks the queue from the session id and returns that queue's answer as the RPC result.
 * The chain and token requests also carry the dapp's host, which hostOf() looks up first.
 */
package com.opera.cryptobrowser.webapp.browser.models

import android.net.Uri
import androidx.annotation.Keep
import com.opera.cryptbrowser.rpc.ReflectiveRpcService
import com.opera.cryptbrowser.rpc.RpcExposed
import com.opera.cryptobrowser.signing.models.MaliciousInfo
import com.opera.cryptobrowser.signing.models.TransactionSummary
import com.opera.cryptobrowser.webapp.customTokens.TokenWithInformation
import com.opera.cryptobrowser.webapp.rpc.models.ChainInfo
import permission.PermissionRequest2
import permission.PermissionRequestQueue
import web3.Web3SessionRepository

/**
 * The RPC module ("permission") through which the wallet asks the user to approve what a dapp requested in a web3
 * session: each request is queued for the session's tab (or for the wallet tab when [sessionId] is null or unknown),
 * shown as its approval sheet (PermissionRequestHandlerUI) and answered with the user's choice.
 */
@Keep
class PermissionRpcModule(
    private val queue: PermissionRequestQueue,
    private val web3SessionRepository: Web3SessionRepository,
) : ReflectiveRpcService() {

    override val name: String = "permission"

    @RpcExposed
    suspend fun requestSignMessage(sessionId: Int?, message: String): Boolean =
        request(sessionId, PermissionRequest2.SignMessage(message))

    @RpcExposed
    suspend fun requestSignTypedMessage(sessionId: Int?, domainName: String, message: LinkedHashMap<*, *>): Boolean =
        request(sessionId, PermissionRequest2.SignTypedMessage(domainName, message))

    /**
     * A missing maliciousInfo list becomes an empty list, so the request always holds a list.
     */
    @RpcExposed
    suspend fun requestSignTransaction(
        sessionId: Int?,
        transactionSummary: TransactionSummary,
        maliciousInfo: List<MaliciousInfo>?,
    ): Boolean = request(sessionId, PermissionRequest2.SignTransaction(transactionSummary, maliciousInfo.orEmpty()))

    /**
     * If the session is unknown, the host is an empty string, but the request is still queued.
     */
    @RpcExposed
    suspend fun requestSwitchChain(sessionId: Int?, chainInfo: ChainInfo): Boolean =
        request(sessionId, PermissionRequest2.ChainRequest.SwitchChainRequest(hostOf(sessionId), chainInfo))

    @RpcExposed
    suspend fun requestAddChain(sessionId: Int?, chainInfo: ChainInfo): Boolean =
        request(sessionId, PermissionRequest2.ChainRequest.AddChainRequest(hostOf(sessionId), chainInfo))

    @RpcExposed
    suspend fun requestAddToken(sessionId: Int?, token: TokenWithInformation): Boolean =
        request(sessionId, PermissionRequest2.AddTokenRequest(hostOf(sessionId), token))

    private suspend fun hostOf(sessionId: Int?): String {
        // This returns the empty string when sessionId is null, the session is not found, or it
        // has no origin.
        val origin = sessionId?.let { web3SessionRepository.getSession(it) }?.origin ?: return ""
        return Uri.parse(origin).host ?: origin
    }

    private suspend fun request(sessionId: Int?, request: PermissionRequest2): Boolean {
        // This is null when sessionId is null or the repository has no tab for the session.
        val tabId = sessionId?.let { web3SessionRepository.getSessionTabId(it) }
        // With a tab, the request goes to that tab's queue; without one, it goes to the general
        // queue.
        return if (tabId != null) queue.enqueueForTab(tabId, request) as Boolean else queue.enqueue(request) as Boolean
    }
}
