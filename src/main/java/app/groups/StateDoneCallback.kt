/*
 * Observes completion states: every state is applied to each handler first, and doneCallback runs
 * only when the state's data is a non-null Unit.
 */
package app.groups

import app.state.StateObserver

class StateDoneCallback(
    private val stateHandlers: Array<StateObserver>,
    private val doneCallback: () -> Unit
) : (bike.cowboy.coreui.State<*>) -> Unit {

    override fun invoke(p1: bike.cowboy.coreui.State<*>) {
        for (observer in stateHandlers) {
            observer.applyState(p1)
        }
        val data = p1.tryGetData() as Unit?
        if (data != null) doneCallback()
    }

}
