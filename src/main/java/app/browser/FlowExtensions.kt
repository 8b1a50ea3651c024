package app.browser

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.coroutineContext

// Returns the first element, then throws if the calling coroutine was cancelled meanwhile.
suspend inline fun <T> Flow<T>.safeFirst() = first().also { coroutineContext.ensureActive() }
