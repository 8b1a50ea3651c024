package app.history

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the [uri] over to the suspending [callback].
 */
internal class InvokeUriCallbackJob(
    private val callback: suspend (Uri) -> Unit,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is ignored; the callback runs in the caller's coroutine.
        callback(uri)
    }
}
