package common

import androidx.lifecycle.Observer

/** Hands each value that the LiveData emits to fn. */
class FunctionObserver<T>(val fn: (T) -> Unit, val kind: Int) : Observer<T> {
    /**
     * LiveData calls this on the main thread for each value it emits.
     */
    override fun onChanged(value: T) = fn(value)
}
