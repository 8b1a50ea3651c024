package app.browser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// Follows the value of a bound source observable; without a source it holds its default value.
open class ValueObservable<T> private constructor(private val defaultValue: T, private val data: MutableLiveData<T>) :
    LiveDataWrapper<T>(data) {

    constructor(defaultValue: T) : this(defaultValue, MutableLiveData(defaultValue))

    private var source: LiveDataWrapper<out T>? = null
    private val relay = Observer<T> { data.value = it }

    fun bindSource(newSource: LiveDataWrapper<out T>?) {
        source?.liveData?.removeObserver(relay)
        source = newSource
        if (newSource == null) {
            data.value = defaultValue
        } else {
            newSource.liveData.observeForever(relay)
        }
    }
}
