package app.browser

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

// An observable value that can be changed: observers (through LiveDataWrapper.observe) hear of each new value on
// the main thread; a value equal to the current one is dropped unless forceEmit is set.
abstract class MutableObservable<T>(private val mutableLiveData: MutableLiveData<T>) : LiveDataWrapper<T>(mutableLiveData) {

    @JvmOverloads
    open fun set(value: T, forceEmit: Boolean = false) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            assign(value, forceEmit)
        } else {
            mainHandler.post { assign(value, forceEmit) }
        }
    }

    // Sets the value if it differs from the current one.
    fun update(value: T) = set(value)

    fun setValue(value: T) = set(value)

    private fun assign(value: T, forceEmit: Boolean) {
        if (forceEmit || mutableLiveData.value != value) {
            mutableLiveData.value = value
        }
    }

    private companion object {
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}
