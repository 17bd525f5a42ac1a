/*
 * Hands each State to every observer one by one and drops its data; values that are not State
 * throw.
 */
package app.search.placeui

import app.state.StateObserver
import bike.cowboy.coreui.State

class ResultStateNotifier(private val listeners: Array<StateObserver>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as State<*>
        listeners.forEach { it.onState(state) }
        state.tryGetData()
    }
}
