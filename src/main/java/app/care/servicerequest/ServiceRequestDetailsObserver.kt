package app.care.servicerequest

import app.state.StateObserver
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestDetailsFragment
import bike.cowboy.coreui.State

/**
 * Hands each state of the request load to the observers, then renders the request once it is
 * loaded.
 */
class ServiceRequestDetailsObserver(
    private val observers: Array<out StateObserver>,
    private val fragment: ServiceRequestDetailsFragment,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onStateChanged(state) }
        state.tryGetData<ServiceRequestRenderer>()?.let { fragment.render(it) }
    }
}
