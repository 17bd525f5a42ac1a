@file:JvmName("LiveDataExtensions")

package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.state.StateObserver
import bike.cowboy.coreui.State

fun <T> LiveData<T>.observeState(owner: LifecycleOwner, observer: (T) -> Unit) =
    LiveDataObservers.observe(this, owner, observer)

/**
 * The observer sees every state; onData gets the data of each Success that carries some.
 */
fun <T> LiveData<State<T>>.observeState(owner: LifecycleOwner, observer: StateObserver, onData: (T) -> Unit) =
    LiveDataObservers.observe(this, owner) { state ->
        observer.onStateChanged(state)
        state.tryGetData()?.let(onData)
    }

@JvmName("observeStateOf")
fun <T> observeState(data: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) =
    LiveDataObservers.observe(data, owner, observer)

/** Hands every non-null value to the observer; nulls are skipped. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) =
    LiveDataObservers.observe(this, owner) { value -> if (value != null) observer(value) }
