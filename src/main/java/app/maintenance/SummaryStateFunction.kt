package app.maintenance

import app.state.StateObserver
import bike.cowboy.coreui.State

// Forwards each state to the handlers and binds the summary once data is present.
class SummaryStateFunction(
    private val handlers: Array<StateObserver>,
    private val fragment: MaintenanceRemindersFragment,
) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        // Handlers see every state, including ones without data, before any binding happens.
        for (handler in handlers) {
            handler.bind(state)
        }
        val data = state.tryGetData()
        // States with no data leave the previously bound views unchanged.
        if (data != null) {
            MaintenanceRemindersFragment.bindSummary(fragment, data as MaintenanceSummary)
        }
    }
}
