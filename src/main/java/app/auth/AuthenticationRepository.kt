/*
 * Pairs an authentication request with its outcome. authenticate publishes a request on state for
 * the UI and suspends until authenticationResult delivers a result, then retries the same request
 * after FAILED. Neither flow replays, so a value reaches only the collectors that are subscribed
 * when it is emitted.
 */
package app.auth

import com.opera.cryptobrowser.authentication.BiometricAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthenticationRepository(
    private val mainScope : CoroutineScope) {
    private val pinRequests = MutableSharedFlow<AuthenticationRequest?>()
    val state = pinRequests.asSharedFlow()
    private val authResults = MutableSharedFlow<BiometricAuth.AuthResult?>()
    private val authResultsState = authResults.asSharedFlow()

    suspend fun authenticate(request: AuthenticationRequest? = null): Boolean {
        // The collector starts undispatched, so it subscribes before the request goes out. A
        // result emitted before that subscription would otherwise be lost.
        val result = mainScope.async(start = CoroutineStart.UNDISPATCHED) { authResults.take(1).first() }
        // With no buffer, emit suspends until every current collector of state has received the
        // request.
        pinRequests.emit(request)
        val authenticationError = withContext(mainScope.coroutineContext) {
            result.await()
        }
        return when (authenticationError) {
            null -> true
            // Emits the same request again and waits for a new result, so the caller gets an
            // answer only after success or a non-FAILED outcome.
            BiometricAuth.AuthResult.FAILED -> authenticate(request)
            BiometricAuth.AuthResult.NO_PIN,
            BiometricAuth.AuthResult.NO_BIOMETRICS,
            BiometricAuth.AuthResult.OTHER,
            BiometricAuth.AuthResult.CANCELED -> false
        }
    }

    /**
     * If no authenticate call is waiting at that moment, the emitted result is dropped.
     */
    fun authenticationResult(result: BiometricAuth.AuthResult?): Job {
        return mainScope.launch {
            authResults.emit(result)
        }
    }

    /** Thrown by callers when the user could not be authenticated (the other copy's member, for its callers). */
    class AuthenticationException : Exception()
}
