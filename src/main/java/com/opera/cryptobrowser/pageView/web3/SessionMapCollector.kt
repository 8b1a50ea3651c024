/*
 * Fills a caller-supplied map with one Web3SessionData per session, keyed by provider. Sessions
 * with the same provider overwrite each other, so the last in list order wins, and entries for
 * other providers are left in place.
 */
package com.opera.cryptobrowser.pageView.web3

import web3.Web3Session

internal object SessionMapCollector : (MutableMap<String, Web3SessionData>, List<Web3Session>) -> Unit {
    override fun invoke(
        map: MutableMap<String, Web3SessionData>,
        sessions: List<Web3Session>
    ) {
        sessions.forEach { session ->
            map[session.provider] = session.run {
                Web3SessionData(
                    address = address,
                    chain = chain,
                    origin = origin,
                    sessionId = sessionId,
                    state = state,
                )
            }
        }
    }
}
