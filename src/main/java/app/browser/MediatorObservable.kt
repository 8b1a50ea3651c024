package app.browser

import androidx.lifecycle.MediatorLiveData

// A value recomputed from other observables: while it is observed, each change of a source runs the computation.
open class MediatorObservable<T> private constructor(value: T, val mediator: MediatorLiveData<T>) :
    NonNullMutableObservable<T>(value, mediator) {

    constructor(value: T) : this(value, MediatorLiveData(value))

    // On a change of any source the value becomes compute()'s result; a null result leaves the value as it is.
    fun addSources(vararg sources: LiveDataWrapper<*>, compute: () -> T?) {
        for (source in sources) {
            mediator.addSource(source.liveData) { compute()?.let { set(it) } }
        }
    }
}
