package app.browser

import androidx.lifecycle.Observer

// A LiveData observer that hands each value to a function.
class FunctionObserver<T>(private val f: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = f(value)
}
