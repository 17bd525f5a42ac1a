package app.care.servicerequest

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core2.AppHolder
import app.repair.data.Appointment
import app.repair.data.ServiceRequest
import app.service.BikeServiceRepository
import bike.cowboy.app.features.care.timeslots.TimeSlotsActivity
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
            return@liveData
        }
        emit(if (request == null) SwapStatusState.None else SwapStatusState.Active(request))
    }

    /** Loads the request with this id, ready to show. */
    fun fetchServiceRequest(serviceRequestId: Int): LiveData<State<ServiceRequestRenderer>> =
        liveDataWithContext { ServiceRequestRenderer(BikeServiceRepository.getServiceRequestById(serviceRequestId)) }

    /**
     * Opens the slot picker for the request's appointment, which it loads by its id (slotNumber);
     * with no appointment the picker closes at once.
     */
    fun onEditClicked() {
        val args = TimeSlotsActivity.Args(null, appointment?.slotNumber)
        val intent = Intent(AppHolder.context, TimeSlotsActivity::class.java)
        intent.putExtra("args", args)
        // Started from the application context, so it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppHolder.context.startActivity(intent)
    }

    sealed class SwapStatusState {
        object None : SwapStatusState()

        class Active(val request: ServiceRequest) : SwapStatusState()
    }
}
