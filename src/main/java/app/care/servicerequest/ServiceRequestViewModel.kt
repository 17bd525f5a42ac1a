package app.care.servicerequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repair.data.Appointment
import app.repair.data.ServiceRequest
import app.service.BikeServiceRepository
import bike.cowboy.coreui.State
import ui.view.liveDataWithContext

/**
 * The service request screens' shared state: the request shown and its appointment.
 */
class ServiceRequestViewModel : ViewModel() {
    /** The appointment of the request on screen, set before its details are shown. */
    var appointment: Appointment? = null

    /** Whether the user has a service request under way, read once per observer. */
    val currentServiceRequest: LiveData<SwapStatusState> = androidx.lifecycle.liveData {
        val request = try {
            BikeServiceRepository.getActiveServiceRequest()
        } catch (e: Exception) {
            null
        }
        emit(if (request == null) SwapStatusState.None else SwapStatusState.Active(request))
    }

    /** Loads the request with this id, ready to show. */
    fun fetchServiceRequest(serviceRequestId: Int): LiveData<State<ServiceRequestRenderer>> =
        liveDataWithContext { ServiceRequestRenderer(BikeServiceRepository.getServiceRequestById(serviceRequestId)) }

    sealed class SwapStatusState {
        object None : SwapStatusState()

        class Active(val request: ServiceRequest) : SwapStatusState()
    }
}
