/*
 * Forwards each state to every observer in order. Then, when the state carries data, it binds that
 * data to the fragment as a MaintenanceSummary; any other data type fails the cast.
 */
package app.maintenance

import app.state.StateObserver
import bike.cowboy.coreui.State

class StateApplyFunction(
    val sources: Array<out StateObserver>,
    val fragment: MaintenanceRemindersFragment
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        for (source in sources) {
            source.update(state)
        }
        val data = state.tryGetData()
        if (data != null) {
            MaintenanceRemindersFragment.bindSummary(fragment, data as MaintenanceSummary)
        }
    }
}
