/*
 * Relays each State to all observers in array order, ignoring its data; a non-State argument
 * throws.
 */
package app.search.placeui

import app.state.StateObserver
import bike.cowboy.coreui.State

class ListenerNotifierB(private val listeners: Array<StateObserver>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as State<*>
        listeners.forEach { it.onState(state) }
        state.tryGetData()
    }
}
