package app.browser

import androidx.lifecycle.MutableLiveData

// A mutable observable that always holds a value, starting with the given one.
open class NonNullMutableObservable<T> @JvmOverloads constructor(
    value: T,
    liveData: MutableLiveData<T> = MutableLiveData(value)
) : MutableObservable<T>(liveData)
