/*
 * Forwards each unit-typed state to every delegate in array order and does nothing further with
 * it.
 */
package app.dashboard5

import bike.cowboy.coreui.State
import app.state.StateObserver

internal class EmptyStateHandler(
    val delegates: Array<StateObserver>,
) : Function1<State<out Unit>, Unit> {
    override fun invoke(state: State<out Unit>) {
        delegates.forEach {
            it.onStateChanged(state)
        }
        state.tryGetData()?.let {

        }
    }
}
