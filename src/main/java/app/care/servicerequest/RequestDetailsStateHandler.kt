package app.care.servicerequest

import app.repair.data.Appointment3
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

/**
 * RequestDetailsStateHandler handles state changes for request details loading.
 * It receives the Appointment3 and updates the UI with the appointment details.
 */
class RequestDetailsStateHandler(
    private val observers: Array<StateObserver>,
    private val activity: ServiceRequestActivity
) : (State<*>) -> Unit {
    /**
     * Observers see every state. Only data-bearing states reach showAppointment, which gets just
     * the requestId. Data that is not an Appointment3 fails the cast.
     */
    override fun invoke(state: State<*>) {
        // Notify all observers of the state change
        observers.forEach { it.onStateChanged(state) }
        
        // Process the Appointment3 data
        state.tryGetData()?.let { data ->
            val appointment = data as Appointment3
            // Show the appointment details
            activity.showAppointment(appointment.requestId)
        }
    }
}
