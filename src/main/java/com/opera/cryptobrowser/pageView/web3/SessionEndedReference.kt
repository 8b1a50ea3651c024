/*
 * Suspend function object that passes each ended session id to Web3Controller.onSessionEnded.
 */
package com.opera.cryptobrowser.pageView.web3

internal class SessionEndedReference(private val receiver: Web3Controller) : suspend (Long) -> Unit {
    override suspend fun invoke(id: Long) {
        receiver.onSessionEnded(id)
    }
}
