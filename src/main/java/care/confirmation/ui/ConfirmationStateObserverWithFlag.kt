/*
 * Forwards each state to every state observer and, when the state carries data, sends a confirm
 * analytics event and navigates as a confirmed appointment. The navigation flag comes from the
 * appointment detail rather than being fixed.
 */
package care.confirmation.ui

import app.model.TrackRegistry
import app.repair.data.Appointment3
import app.repair.data.AppointmentDetail
import app.state.StateObserver
import bike.cowboy.app.features.care.confirmation.ServiceRequestConfirmationActivity
import bike.cowboy.app.features.care.confirmation.ServiceRequestSummaryFragment
import bike.cowboy.coreui.State

class ConfirmationStateObserverWithFlag(
    private val stateConsumers: Array<StateObserver>,
    private val viewModel: AppointmentDetail,
    private val fragment: ServiceRequestSummaryFragment
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (stateConsumer in stateConsumers) {
            stateConsumer.onStateChanged(state)
        }
        val data = state.tryGetData()
        if (data != null) {
            val appointment3 = data as Appointment3
            // Example: a changed location with the same technician gives true, while changed
            // timeslots with a different technician gives false, and so does no change at all.
            val hasChanges = (viewModel.hasChangedLocation || viewModel.hasChangedTimeslots) && viewModel.isSameTechnician
            for (analyticsListener in TrackRegistry.listeners) {
                analyticsListener.trackEvent("action.care.request.recap.confirm")
            }
            val requireActivity = fragment.requireActivity()
            // In any other host activity the analytics event is still sent but no navigation
            // happens.
            if (requireActivity is ServiceRequestConfirmationActivity) {
                requireActivity.navigateToNextScreen(appointment3, hasChanges)
            }
        }
    }
}
