/*
 * Forwards each state to every registered state observer first. When the state carries data, it
 * treats that data as a confirmed appointment and sends a confirm event to each analytics
 * listener. If the host is the confirmation activity, it then moves to the next screen with the
 * change flag set to false.
 */
package care.confirmation.ui

import app.model.TrackRegistry
import app.repair.data.Appointment3
import app.state.StateObserver
import bike.cowboy.app.features.care.confirmation.ServiceRequestConfirmationActivity
import bike.cowboy.app.features.care.confirmation.ServiceRequestSummaryFragment
import bike.cowboy.coreui.State

class ConfirmationStateObserver2(
    private val stateConsumers: Array<StateObserver>,
    private val fragment: ServiceRequestSummaryFragment
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (stateConsumer in stateConsumers) {
            stateConsumer.onStateChanged(state)
        }
        // Non-data states end after forwarding, and data of another type makes the cast throw
        // ClassCastException.
        val data = state.tryGetData()
        if (data != null) {
            val appointment3 = data as Appointment3
            for (analyticsListener in TrackRegistry.listeners) {
                analyticsListener.trackEvent("action.care.request.recap.confirm")
            }
            val requireActivity = fragment.requireActivity()
            if (requireActivity is ServiceRequestConfirmationActivity) {
                requireActivity.navigateToNextScreen(appointment3, false)
            }
        }
    }
}
