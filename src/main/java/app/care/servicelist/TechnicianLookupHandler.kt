/*
 * Routes the result of a technician lookup for an appointment request, after first passing each
 * State to every given observer. An empty technician list is tracked with the request's address
 * and answered with NoTechniciansFragment in the fragment container. Otherwise TimeSlotsActivity
 * opens with a copy of the request whose isSameTechnician flag tells whether the requested
 * technician is in the result.
 */
package app.care.servicelist

import android.content.Intent
import map.care.NoTechniciansFragment
import app.core2.AppHolder
import extensions.putArgs
import app.model.TrackRegistry
import app.navigation.launchActivity
import app.repair.data.AppointmentDetail
import app.state.StateObserver
import bike.cowboy.api.models.cms.NearestTechnicians
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.app.features.care.timeslots.TimeSlotsActivity
import bike.cowboy.coreui.State
import io.sentry.util.FragmentHelpers

internal class TechnicianLookupHandler(
    private val observers: Array<StateObserver>,
    private val request: AppointmentDetail,
    private val activity: ServiceListActivity
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onStateChanged(state) }
        state.tryGetData<NearestTechnicians>()?.also { data ->
            if (data.technicians.isEmpty()) {
                // address is null when the request has no position, and it is still sent with the
                // event.
                val address = request.position?.address
                for (listener in TrackRegistry.listeners) {
                    listener.track("event.care.no_technician_in_area", Pair("address", address))
                }
                val fm = activity.supportFragmentManager
                val containerId = activity.binding.fragmentContainer.id
                val fragment = NoTechniciansFragment()
                fragment.putArgs(NoTechniciansFragment.Args(request.position, true))
                FragmentHelpers.replaceFragment(fm, containerId, fragment, true, false, true)
            } else {
                // True when no technician was requested or the requested id is in the list. For
                // example, technicianId 7 with ids [3, 7] gives true, with [3] gives false, and a
                // null technicianId gives true.
                val isTechAvailable = request.technicianId == null || data.technicians.find { it.id == request.technicianId } != null
                val args = TimeSlotsActivity.Args(
                    request.copy(isSameTechnician = isTechAvailable),
                    null
                )
                val intent = Intent(AppHolder.context, TimeSlotsActivity::class.java)
                intent.putExtra("args", args)
                launchActivity(intent, activity)
            }
        }
    }
}
