package app.ui.helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.state.StateObserver
import bike.cowboy.coreui.State
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * The observer sees every state; onData gets the data of each state that carries some, as the
 * type the caller names.
 */
fun <T> LiveData<out State<*>>.observe(owner: LifecycleOwner, observer: StateObserver, onData: (T) -> Unit) =
    observe(owner) { state ->
        observer.onStateChanged(state)
        state.tryGetData<T>()?.let(onData)
    }

/** Replaces every item of the adapter with [items]. */
fun <Item : GenericItem> ItemAdapter<Item>.replaceItems(items: List<Item>, retainFilter: Boolean) =
    setNewList(items, retainFilter)
