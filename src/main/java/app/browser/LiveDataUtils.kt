/*
 * Connects coroutine flows and LiveData to the app's observable types. toObservable creates an
 * observable that holds the initial value, or a StateFlow's current value. Every emission is then
 * set into it within the given scope, until that scope is cancelled.
 */
package app.browser

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun <T> Flow<T>.bindTo(observable: MutableObservable<T>, scope: CoroutineScope) =
    onEach(observable::set).launchIn(scope)

inline fun <T> LiveData<T?>.observeOnce(owner: LifecycleOwner, crossinline observer: (value: T?) -> Unit) {
    observe(owner, object : Observer<T?> {
        override fun onChanged(value: T?) {
            // The observer removes itself before running the callback, so it fires at most once.
            removeObserver(this)
            observer(value)
        }
    })
}

fun <T : Any> Flow<T>.toObservable(scope: CoroutineScope, initialValue: T) =
    NonNullMutableObservable(initialValue).also { bindTo(it, scope) }

inline fun <T : Any> StateFlow<T>.toObservable(scope: CoroutineScope) = toObservable(scope, value)
