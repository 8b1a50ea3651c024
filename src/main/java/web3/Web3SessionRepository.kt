/*
 * Wraps a Web3SessionDao in suspend functions that move each DAO call onto the injected IO
 * dispatcher, so callers can run them from any coroutine context. Reads look up sessions by tab,
 * provider, origin or session id and return one session or a list. Writes copy fields from a
 * Web3SessionData onto a stored Web3Session before updating it, or delete it. The trailing
 * one-line methods only forward to the overloads above them.
 */
package web3

import app.delegate.Supplier
import app.delegate.getValue
import app.dispatchers.AppDispatchers
import app.web3.session.Web3SessionDao
import com.opera.cryptobrowser.pageView.web3.Web3SessionData
import kotlinx.coroutines.withContext

class Web3SessionRepository(
    private val lazyDao: Supplier<Web3SessionDao>,
    private val dispatchers: AppDispatchers,
) {

    /**
     * The delegate's getValue runs on every access to dao, so the Supplier is consulted only when
     * a method actually touches the DAO.
     */
    private val dao by lazyDao

    suspend fun getSession(tabId: Long, provider: String): Web3Session? {
        return withContext(dispatchers.ioDispatcher) {
            dao.findByTabAndProvider(tabId, provider)
        }
    }

    suspend fun getTabSessions(tabId: Long): List<Web3Session> {
        return withContext(dispatchers.ioDispatcher) {
            dao.findByTab(tabId)
        }
    }

    suspend fun getSessionTabId(sessionId: Int): Long? {
        return withContext(dispatchers.ioDispatcher) {
            dao.findBySessionId(sessionId)?.tabId
        }
    }

    suspend fun getSession(sessionId: Int): Web3Session? {
        return withContext(dispatchers.ioDispatcher) {
            dao.findBySessionId(sessionId)
        }
    }

    suspend fun getSessions(origin: String): List<Web3Session> {
        return withContext(dispatchers.ioDispatcher) {
            dao.findByOrigin(origin)
        }
    }

    suspend fun getSessions(origin: String, tabId: Long): List<Web3Session> {
        return withContext(dispatchers.ioDispatcher) {
            dao.findByOriginAndTab(origin, tabId)
        }
    }

    suspend fun getSession(origin: String, provider: String): Web3Session? {
        return withContext(dispatchers.ioDispatcher) {
            dao.findByOriginAndProvider(origin, provider)
        }
    }

    /**
     * The return type is inferred from findOrCreate.
     */
    suspend fun createSession(tabId: Long, provider: String, session: Web3SessionData) =
        withContext(dispatchers.ioDispatcher) {
            dao.findOrCreate(tabId, provider, session)
        }

    /**
     * Copies address, chain, origin and sessionId but leaves state as stored, unlike the nullable
     * overload below.
     */
    suspend fun updateSession(it: Web3Session, data: Web3SessionData) {
        withContext(dispatchers.ioDispatcher) {
            dao.update(
                it.copy(
                    address = data.address,
                    chain = data.chain,
                    origin = data.origin,
                    sessionId = data.sessionId
                )
            )
        }
    }

    /**
     * The lambda runs on the thread that first reads this property, not on the IO dispatcher, and
     * every later read returns that same flow.
     */
    val sessionsFlow by lazy {
        dao.observeAll()
    }

    suspend fun removeSession(tabId: Long, provider: String) {
        withContext(dispatchers.ioDispatcher) {
            // return@withContext leaves only the lambda, so a missing session makes this a silent
            // no-op.
            val session = dao.findByTabAndProvider(tabId, provider) ?: return@withContext
            dao.delete(session)
        }
    }

    suspend fun updateSession(oldSession: Web3SessionData?, newSession: Web3SessionData?) {
        withContext(dispatchers.ioDispatcher) {
            oldSession ?: return@withContext

            // The row is found by the old id, so a changed newSession.sessionId replaces it in
            // place.
            val session = dao.findBySessionId(oldSession.sessionId) ?: return@withContext
            // A null newSession means the session ended, so its row is deleted rather than
            // updated.
            if (newSession == null) {
                dao.delete(session)
            } else {
                dao.update(
                    session.copy(
                        address = newSession.address,
                        chain = newSession.chain,
                        origin = newSession.origin,
                        sessionId = newSession.sessionId,
                        state = newSession.state
                    )
                )
            }
        }
    }


    // The names Web3Controller calls these lookups by
    suspend fun getSessionForProvider(origin: String, provider: String): Web3Session? = getSession(origin, provider)

    suspend fun getSessionsFor(origin: String, tabId: Long): List<Web3Session> = getSessions(origin, tabId)

    suspend fun getSessionsByOrigin(origin: String): List<Web3Session> = getSessions(origin)

    /**
     * Forwards to the two-argument updateSession that takes a Web3Session, so state is not synced.
     */
    suspend fun syncSession(session: Web3Session, data: Web3SessionData) = updateSession(session, data)
}
