/*
 * Passes each State to every observer in order; the fetched data is discarded, and non-State
 * values throw.
 */
package app.search.placeui

import app.state.StateObserver
import bike.cowboy.coreui.State

class ListenerNotifier(private val listeners: Array<StateObserver>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as State<*>
        listeners.forEach { it.onState(state) }
        state.tryGetData()
    }
}
