/*
 * Notifies all observers of each State in order and discards its data; a non-State value throws on
 * the cast.
 */
package app.search.placeui

import app.state.StateObserver
import bike.cowboy.coreui.State

class VoidStateNotifier(private val listeners: Array<StateObserver>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as State<*>
        listeners.forEach { it.onState(state) }
        state.tryGetData()
    }
}
