package app.browser

import androidx.lifecycle.MutableLiveData

// A mutable observable whose value may be null (null until set, unless another start value is given).
open class NullableMutableObservable<T>(value: T? = null) : MutableObservable<T?>(MutableLiveData(value))
