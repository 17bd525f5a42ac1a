/*
 * Observes loading states: every state is applied to each handler, and when a state carries data,
 * a mutable copy of that list goes to listCallback.
 */
package app.groups

import app.state.StateObserver

class ListLoadCallback<T>(
    private val stateHandlers: Array<StateObserver>,
    private val listCallback: (list: MutableList<T>) -> Unit
) : (bike.cowboy.coreui.State<*>) -> Unit {

    override fun invoke(p1: bike.cowboy.coreui.State<*>) {
        for (observer in stateHandlers) {
            observer.applyState(p1)
        }
        val list = p1.tryGetData() as List<T>?
        if (list != null) listCallback(
            list.toMutableList()
        )
    }

}
