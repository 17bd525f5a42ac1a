/*
 * Calls removeTrip for the resolved trip id and observes the returned state for the view's
 * lifecycle, with RemovedTripHandler passing updates to the status item.
 */
package bike.cowboy.app.features.trips.details

import androidx.lifecycle.LiveData
import bike.cowboy.coreui.State
import livedata.observeState as safeObserverForever
import app.state.StateObserver
import tripdetails.RemovedTripHandler

class TripObserverSetup(private val fragment: TripDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        val tripId = fragment.args.resolveTripId()
        @Suppress("UNCHECKED_CAST")
        val tripData = fragment.tripViewModel.removeTrip(tripId) as LiveData<State<Unit>>
        val observers = arrayOf<StateObserver>(fragment.statusItem as StateObserver)
        // viewLifecycleOwner must be non-null, so this must run while the fragment has a view.
        tripData.safeObserverForever(
            fragment.viewLifecycleOwner!!,
            RemovedTripHandler(observers, fragment)
        )
        // The actions sheet is closed only after the removal is being observed.
        fragment.binding.actionsSheet.updateSheetState()
    }
}
