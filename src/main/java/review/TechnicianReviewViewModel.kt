package review

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.care.servicerequest.fetchById as fetchAppointment
import app.repair.data.Appointment3
import bike.cowboy.coreui.State
import ui.view.liveDataWithContext

/** Loads what the technician review screens show. */
class TechnicianReviewViewModel : ViewModel() {

    /** The appointment of service request [serviceRequestId], as it loads. */
    fun fetchById(serviceRequestId: Int): LiveData<State<Appointment3>> =
        liveDataWithContext { fetchAppointment(serviceRequestId) }
}
