package common

import app.browser.LiveDataWrapper
import app.browser.MediatorObservable

/**
 * A value that always holds something, recomputed from other observables: [combine] names the sources and the
 * computation that runs on each change of any of them (while the value is observed).
 */
open class NonNullMediatorObservable<T>(value: T) : MediatorObservable<T>(value) {
    fun combine(sources: Array<out LiveDataWrapper<*>>, compute: () -> T) {
        addSources(*sources) { compute() }
    }
}
