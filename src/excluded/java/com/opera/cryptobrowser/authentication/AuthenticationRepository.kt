/*
 * Runs a request/response handshake between a caller that needs authentication and whatever
 * collects `requests` and reports back through `authenticationResult`. `authenticate` starts
 * listening for one outcome, then emits the request and suspends until that outcome arrives. The
 * outcome becomes a Boolean: `null` counts as success, `FAILED` repeats the whole exchange, and
 * every other outcome is a refusal.
 */
package com.opera.cryptobrowser.authentication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import authenticator.AuthenticationResult
import authprompt.AuthenticationRequest

/**
 * Emits authentication requests to be shown to the user and waits for the result
 * reported through [authenticationResult].
 */
class AuthenticationRepository(
    private val scope: CoroutineScope
) {

    private val mutableRequests = MutableSharedFlow<AuthenticationRequest?>()
    val requests = mutableRequests.asSharedFlow()

    private val mutableResults = MutableSharedFlow<AuthenticationResult.Outcome?>()
    private val results = mutableResults.asSharedFlow()

    suspend fun authenticate(request: AuthenticationRequest? = null): Boolean {
        // `UNDISPATCHED` runs the collector up to its first suspension at once, so it is
        // subscribed before the request goes out. Neither flow replays, so a result emitted with
        // no subscriber would be lost.
        val result = scope.async(start = CoroutineStart.UNDISPATCHED) { mutableResults.take(1).firstOrNull() }
        mutableRequests.emit(request)
        return when (withContext(scope.coroutineContext) { result.await() }) {
            AuthenticationResult.Outcome.NO_BIOMETRICS,
            AuthenticationResult.Outcome.NO_PIN,
            AuthenticationResult.Outcome.CANCELED,
            AuthenticationResult.Outcome.OTHER -> false
            // A failed attempt asks the user again
            AuthenticationResult.Outcome.FAILED -> authenticate(request)
            // Passing `null` to `authenticationResult` is the success signal.
            null -> true
        }
    }

    fun authenticationResult(result: AuthenticationResult.Outcome?): Job {
        // Launching keeps callers from suspending on `emit`, which waits until subscribers receive
        // the value.
        return scope.launch {
            mutableResults.emit(result)
        }
    }

    class AuthenticationException : Exception()
}
