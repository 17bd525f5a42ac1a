package bike.cowboy.app.features.trips.details

import extensions.safeObserverForever
import app.state.StateObserver
import tripdetails.RemovedTripHandler

class TripObserverSetup(private val fragment: TripDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        val tripId = fragment.args.id
        val tripData = fragment.viewModel.loadTrip(tripId)
        val observers = arrayOf<StateObserver>(fragment.statusItem)
        // Observation follows the view lifecycle, so this must run after the fragment view exists.
        tripData.safeObserverForever(
            fragment.viewLifecycleOwner!!,
            RemovedTripHandler(observers, fragment)
        )
        // The content layout is initialised only after the trip data is being observed.
        fragment.binding.contentLayout.initialize()
    }
}
