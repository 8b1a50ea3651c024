package wallet

import java.util.concurrent.CancellationException

/** Whether this exception only says that the coroutine (or call) was cancelled, which is no failure to report. */
val Exception.isCancellation: Boolean
    get() = this is CancellationException || cause is CancellationException
