package app.care.servicerequest

import app.repair.data.Appointment3
import androidx.lifecycle.observe
import bike.cowboy.api.models.cms.NearestTechnicians
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.business.models.Position
import bike.cowboy.coreui.State
import app.state.StateHandler
import app.state.StateObserver
import viewutils.stateLiveData

/**
 * TechnicianMatchHandler forwards the nearest technicians state to its observers.
 * Once the technicians are loaded, it reloads the request with the chosen position and
 * whether the request's technician is among the nearest ones.
 */
class TechnicianMatchHandler(
    private val observers: Array<StateObserver>,
    private val request: Appointment3,
    private val position: Position,
    private val activity: ServiceRequestActivity
) : (State<*>) -> Unit {
    /**
     * Observers are notified of every state, including ones without data. The reload below runs
     * only when the state carries data, and that data must be NearestTechnicians or the cast
     * throws.
     */
    override fun invoke(state: State<*>) {
        // Notify all observers of the state change
        observers.forEach { it.onStateChanged(state) }
        
        // Process the NearestTechnicians data
        state.tryGetData()?.let { data ->
            val nearest = data as NearestTechnicians
            // Technician ids are compared with the request's technician id. An empty technician
            // list gives hasTechnician false.
            val technicianId = request.technician.id
            
            // Check if any technician matches the request's technician
            val hasTechnician = nearest.technicians.any { it.id == technicianId }
            
            // The position is always marked as selected here, whether or not a technician matched.
            val refresh = ServiceRequestActivity.toDetail(request).copy(
                position = position,
                isPositionSelected = true,
                hasTechnician = hasTechnician
            )
            
            activity.prepareViewModel()
            // The refreshed request is handled by RequestDetailsStateHandler, which reports to the
            // activity's own state handler.
            val refreshData = stateLiveData(block = RefreshRequestBlock(refresh, null))
            
            // Observe the reloaded request
            refreshData.observe(
                activity,
                RequestDetailsStateHandler(
                    observers = arrayOf(activity.stateHandler.value as StateHandler),
                    activity = activity
                )
            )
        }
    }
}
