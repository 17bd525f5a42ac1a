package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Hands every value of a LiveData to a plain function while the owner is at least started.
 */
object LiveDataObservers {
    @JvmStatic
    fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
        data.observe(owner) { value -> observer(value) }
    }
}
