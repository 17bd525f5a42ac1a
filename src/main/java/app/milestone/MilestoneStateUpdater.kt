/*
 * Passes a state to each given observer in order, then calls tryGetData on it and ignores the
 * result.
 */
package app.milestone

import bike.cowboy.coreui.State
import app.state.StateObserver

class MilestoneStateUpdater(
    vararg val states: StateObserver
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        states.forEach { it.onState(state) }
        state.tryGetData()
    }
}
