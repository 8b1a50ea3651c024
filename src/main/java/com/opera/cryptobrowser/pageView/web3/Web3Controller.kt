/*
 * Routes JSON-RPC payloads from web pages to wallet sessions, which are stored per tab and chain
 * provider. A session is reused while its origin matches and is replaced when the origin changes.
 * When the lifecycle is created, stored sessions are restored under a mutex, and send waits on
 * that same mutex before touching any session. Revoked tab ids lead to the ending of that tab's
 * sessions, and page events are re-broadcast through a shared flow.
 */
package com.opera.cryptobrowser.pageView.web3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.opera.cryptbrowser.rpc.JsonId
import com.opera.cryptbrowser.rpc.RpcError
import com.opera.cryptbrowser.rpc.RpcJson
import com.opera.cryptbrowser.rpc.RpcRequest
import com.opera.cryptbrowser.rpc.RpcResponse
import com.opera.cryptobrowser.webapp.rpc.models.Chain

import app.dispatchers.AppDispatchers
import flows.launchCollect
import app.wallet2.Logger
import app.history.PermissionStore
import app.browser.AppDispatchers as DbDispatchers
import app.web3.session.Web3NetworkModel
import app.web3.session.Web3SessionRpc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import com.google.gson.JsonElement as k_2

import web3.DappChain
import web3.DappHostFilter
import web3.Web3Session
import web3.Web3SessionRepository

import androidx.annotation.Keep

/**
 * Nothing is restored and no revocations are watched until this observer receives onCreate, so it
 * must be registered on a lifecycle before send is relied on.
 */
class Web3Controller(
    private val mainScope: CoroutineScope,
    private val dispatchers: AppDispatchers,
    private val walletWeb3Repository: Web3SessionRpc,
    private val web3SessionRepository: Web3SessionRepository,
    private val web3NetworkModel: Web3NetworkModel,
    private val siteSettings: PermissionStore,
) : DefaultLifecycleObserver {

    sealed interface Web3Outcome {
        data class Result(val rpcResponse: RpcResponse): Web3Outcome
    }

    /**
     * An event raised by a page in one tab, with its parameters held as a Gson JSON tree.
     */
    data class Web3OnEvent(
        val tabId:Long,
        val eventName: String,
        val parameters: k_2
    )

    companion object {
        /**
         * -32603 is the JSON-RPC 2.0 code for an internal error; the caller's id is kept so the
         * page can match the reply to its request.
         */
        fun createUnknownError(id: JsonId) = RpcResponse.Error(
            id = id, error = RpcError(
                -32603,
                "Unknown error while calling session."
            )
        )
    }

    /**
     * refreshSessions holds this lock for the whole restore, and send takes and releases it at
     * once, so the lock acts as a barrier rather than guarding each call.
     */
    private val sessionMutex = Mutex()
    override fun onCreate(owner: LifecycleOwner) {
        mainScope.launch {
            refreshSessions()
        }
        // Collection runs in the owner's lifecycleScope, so it is cancelled when that lifecycle is
        // destroyed.
        launchCollect(
            siteSettings.revokedTabIds,
            owner.lifecycleScope,
            SessionEndedReference(this)
        )
    }

    /**
     * Returns null when the wallet call gives no reply or an error. Only a Result is parsed into
     * session data and stored under this tab and provider.
     */
    private suspend fun createSession(
        origin: String,
        tabId: Long,
        chainProvider: String
    ): Web3Session? {
        // Only the chain from the defaults is used here; the stored address is ignored.
        val chainAndAddress = getWeb3SessionDefaults(origin, tabId, chainProvider)
        val newSession = walletWeb3Repository.createSession(
            origin,
            chainAndAddress.chain
        )?.let { RpcResponse.fromJson(it) }
        if (newSession !is RpcResponse.Result) {
            return null
        }
        val sessionData = RpcJson.getJsonParser().fromJson<Web3SessionData>(
            newSession.result,
            SessionTypeToken().type
        )
        return web3SessionRepository.createSession(
            tabId,
            chainProvider,
            sessionData
        )
    }

    /**
     * Example: tab 5 holds a "solana" session opened for a.com. A request from b.com ends that
     * wallet session, deletes the record and creates a new one for b.com.
     */
    private suspend fun getOrCreateWeb3Session(
        origin: String,
        tabId: Long,
        chainProvider: String
    ): Web3Session? {
        val session = web3SessionRepository.getSession(tabId, chainProvider)
        if (session != null) {
            if (origin == session.origin) {
                return session
            }
            // The wallet session is ended before the record is removed, because its sessionId
            // comes from that record.
            walletWeb3Repository.endSession(session.sessionId)
            web3SessionRepository.removeSession(tabId, chainProvider)
        }
        return createSession(origin, tabId, chainProvider)
    }

    @Keep
    data class ChainAndAddress(
        val chain: Chain,
        val address: String?
    )

    /**
     * Defaults are looked up in three steps: first this tab's session, then any session of the
     * same origin and provider, and only then a resolved chain with no address.
     */
    private suspend fun getWeb3SessionDefaults(
        origin: String,
        tabId: Long,
        chainProvider: String
    ): ChainAndAddress {
        val session = web3SessionRepository.getSession(tabId, chainProvider)
            ?: web3SessionRepository.getSessionForProvider(
                origin,
                chainProvider
            )
        val chain = if (session != null) {
            ChainAndAddress(session.chain, session.address)
        } else {
            ChainAndAddress(
                resolveChain(chainProvider),
                null
            )
        }
        return chain
    }

    /**
     * Known non-EVM provider names map to fixed chains. Any other name suspends until
     * selectedChain emits, then uses that first value.
     */
    private suspend fun resolveChain(chainProvider: String): Chain {
        return when (chainProvider) {
            DappChain.IXO.chainName -> DappHostFilter.cosmosChain
            DappChain.SOLANA.chainName -> DappHostFilter.solanaChain
            DappChain.ELROND.chainName -> DappHostFilter.elrondChain
            DappChain.FIO.chainName -> DappHostFilter.fioChain
            DappChain.NEAR.chainName -> DappHostFilter.nearChain
            else -> web3NetworkModel.selectedChain.first()
        }
    }

    /**
     * Merges the session data of this tab and of this origin into one map keyed by provider name,
     * for example "ethereum" mapped to its data.
     */
    suspend fun getWeb3SessionsDefaults(
        origin: String,
        tabId: Long
    ): Map<String, Web3SessionData> {
        fun MutableMap<String, Web3SessionData>.collectSessions(sessions: List<Web3Session>) {
            sessions.forEach { session ->
                put(session.provider, session.sessionData)
            }
        }

        // Both queries run at the same time on the IO dispatcher, and awaitAll keeps list order,
        // so index 0 holds the tab's sessions and index 1 the origin's.
        val deferred = listOf(
            mainScope.async(dispatchers.ioDispatcher) {
                web3SessionRepository.getSessionsFor(
                    origin,
                    tabId
                )
            },
            mainScope.async(dispatchers.ioDispatcher) {
                web3SessionRepository.getSessionsByOrigin(origin)
            }
        )
        val sessions = deferred.awaitAll()
        val map = mutableMapOf<String, Web3SessionData>()
        // Sessions of the tab are added last so they replace those found by origin only
        map.collectSessions(sessions[1])
        map.collectSessions(sessions[0])
        return map
    }

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event.
     * When there are no collectors, the event is dropped.
     */
    private val sessionEvents =
        MutableSharedFlow<Web3OnEvent>()
    val events = sessionEvents.asSharedFlow()

    suspend fun send(id: JsonId, payload: String, origin: String, tabId: Long, chainProvider: String): Web3Outcome {
        // The payload is parsed only to check it; the raw string is what is forwarded to the
        // wallet.
        RpcRequest.fromJson(payload) ?: return Web3Outcome.Result(RpcResponse.Error(
            error = RpcError(-32603, "Bad payload"),
            id = id
        ))

        // Waits until a running session refresh has released the lock
        sessionMutex.withLock { }

        val web3Session: Web3Session = getOrCreateWeb3Session(origin, tabId, chainProvider)
            ?: return NoSession

        val result = walletWeb3Repository.callSession(payload, web3Session.sessionId)
            ?.let {
                RpcResponse.fromJson(it)
            }

        // The reply's id is replaced with the caller's id. A Result carries a whole RPC response
        // encoded as a string, which is parsed again; if that parse fails, the unknown error is
        // returned.
        return Web3Outcome.Result(
            rpcResponse = when (result) {
                null -> {
                    createUnknownError(id)
                }
                is RpcResponse.Error -> RpcResponse.Error(
                    id = id,
                    error = result.error
                )
                is RpcResponse.Result -> RpcResponse.fromJson(result.result.asString) ?: createUnknownError(id)
            }
        )
    }

    /**
     * Each stored session is re-created from its saved state. A Result updates the record, an
     * Error removes it, and no reply leaves it as it is. Only the first emission of sessionsFlow
     * is read.
     */
    private suspend fun refreshSessions() {
        withContext(dispatchers.defaultDispatcher) {
            sessionMutex.withLock {
                val sessions = web3SessionRepository.sessionsFlow.firstOrNull()
                sessions?.forEach { session ->
                    walletWeb3Repository.createSession(
                        session.origin,
                        session.chain,
                        session.state
                    )?.let { RpcResponse.fromJson(it) }
                        ?.let { response ->
                            if (response is RpcResponse.Result) {
                                web3SessionRepository.syncSession(
                                    session,
                                    RpcJson.getJsonParser().fromJson<Web3SessionData>(
                                        response.result,
                                        SessionDataTypeToken().type
                                    )
                                )
                            } else if (response is RpcResponse.Error) {
                                web3SessionRepository.removeSession(
                                    session.tabId,
                                    session.provider
                                )
                            }
                        }
                }
            }
        }
    }
    /**
     * Runs on the database dispatcher. The wallet's boolean reply is decoded only when logging is
     * enabled and is used just for the log.
     */
    fun onSessionEnded(tabId: Long) = mainScope.launch(DbDispatchers.dbDispatcher) {
        web3SessionRepository.getTabSessions(tabId)?.forEach { session ->
            walletWeb3Repository.endSession(session.sessionId)?.let { result ->
                val response = RpcResponse.fromJson(result)
                if (response is RpcResponse.Result) {
                    if (Logger.isEnabled()) {
                        val success = RpcJson.getJsonParser().fromJson<Boolean>(
                            response.result,
                            BooleanTypeToken().type
                        )
                        Logger.log(success)
                    }
                }
            }
        }
    }
    /**
     * Launched on mainScope so that the caller never waits for collectors. The parameters are
     * rebuilt as a JSON tree before they are emitted.
     */
    fun onWeb3Event(tabId:Long, eventName: String, eventParams: k_2) = mainScope.launch {
        sessionEvents.emit(Web3OnEvent(tabId, eventName, RpcJson.toJsonTree(eventParams)))
    }
}
