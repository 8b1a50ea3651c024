package util

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** Collects flows in a lifecycle scope while its lifecycle is at least started. */
object FlowCollector {
    @JvmStatic
    fun <T> collectWhenStarted(flow: Flow<T>, scope: LifecycleCoroutineScope, action: suspend (T) -> Unit): Job =
        @Suppress("DEPRECATION")
        scope.launchWhenStarted { flow.collect { action(it) } }
}
