package bike.cowboy.app.features.care.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.care.servicerequest.ServiceRequestRenderer
import app.care.servicerequest.countItems
import app.repair.data.Appointment3
import app.repair.data.AppointmentDetail
import app.repair.data.ServiceRequestRequest
import app.service.BikeServiceRepository
import bike.cowboy.coreui.State
import care.confirmation.ui.SlotCountLabel
import ui.view.liveDataWithContext

/**
 * Sends what the summary screen confirms. Each call starts its request when first observed.
 */
class ServiceRequestSummaryViewModel : ViewModel() {

    /** Saves the change to an appointment that already exists (a new slot reschedules it). */
    fun confirmRequest(appointment: AppointmentDetail): LiveData<State<Appointment3>> =
        liveDataWithContext { BikeServiceRepository.updateAppointment(appointment) }

    /** Books a new appointment. */
    fun createRequest(appointment: AppointmentDetail): LiveData<State<Appointment3>> =
        liveDataWithContext { BikeServiceRepository.createAppointment(appointment) }

    /** The free slots near the order's place for its service in the next three weeks. */
    fun slotCount(order: ServiceRequestRequest): LiveData<State<SlotCountLabel>> =
        liveDataWithContext { countItems(order.coordinates!!, order.type) }

    /** Validates the order the service list created, then reads the request back. */
    fun confirmOrder(order: ServiceRequestRequest): LiveData<State<ServiceRequestRenderer>> =
        liveDataWithContext { ServiceRequestRenderer(BikeServiceRepository.syncServiceRequest(order.id)) }
}
