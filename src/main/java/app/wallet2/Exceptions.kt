package app.wallet2

import java.io.IOException
import kotlinx.coroutines.CancellationException

/**
 * Whether an exception of a network call is expected and not worth logging: the connection failed, or the call was
 * cancelled.
 */
val Throwable.isIgnorable: Boolean
    get() = this is IOException || this is CancellationException
