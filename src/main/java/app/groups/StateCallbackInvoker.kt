/*
 * Notifies every observer of each State, then runs the callback only when the state holds non-null
 * data, discarding its result.
 */
package app.groups

import bike.cowboy.coreui.State
import app.state.StateObserver

class StateCallbackInvoker(
    private val observers: Array<StateObserver>,
    private val callback: () -> Any
) : Function1<State<*>, Unit> {
    override fun invoke(p1: State<*>) {
        observers.forEach { it.onStateChanged(p1) }
        p1.tryGetData()?.let {
            callback()
        }
    }
}
