package app.care.servicerequest

import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestDetailsFragment
import bike.cowboy.coreui.State
import app.state.StateObserver

/**
 * ReloadStateHandler handles state changes for reloading data.
 * It reloads the request details when the data has been reloaded.
 */
class ReloadStateHandler(
    private val observers: Array<StateObserver>,
    private val fragment: ServiceRequestDetailsFragment
) : (State<*>) -> Unit {
    /**
     * Observers see every state. The reload runs only for data-bearing states, and that data must
     * be Unit or the cast throws.
     */
    override fun invoke(state: State<*>) {
        // Notify all observers of the state change
        observers.forEach { it.onStateChanged(state) }
        
        // Process the Unit data
        state.tryGetData()?.let { data ->
            data as Unit
            // Reload data via activity
            val activity = fragment.requireActivity() as? ServiceRequestActivity
            // If the host is not a ServiceRequestActivity, nothing is reloaded. requireActivity
            // throws if the fragment is not attached.
            activity?.reloadData()
        }
    }
}
