package app.care.servicerequest

import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

/**
 * ServiceRequestStateHandler handles state changes for the initial request load.
 * It updates the UI with the loaded request data.
 */
class ServiceRequestStateHandler(
    private val observers: Array<StateObserver>,
    private val activity: ServiceRequestActivity
) : (State<*>) -> Unit {
    /**
     * Observers see every state. The request is shown only when data is present, always with
     * addToBackStack false. Data of any other type than ServiceRequestRenderer fails the cast.
     */
    override fun invoke(state: State<*>) {
        // Notify all observers of the state change
        observers.forEach { it.onStateChanged(state) }
        
        // Process the ServiceRequestRenderer data
        state.tryGetData()?.let { data ->
            val renderer = data as ServiceRequestRenderer
            // Show the request details
            activity.showServiceRequest(renderer.request, addToBackStack = false)
        }
    }
}
