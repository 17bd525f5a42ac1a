package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Hands every state of this LiveData to [observer] while [owner] is at least started. */
fun <T> LiveData<T>.observeStates(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner) { observer(it) }
