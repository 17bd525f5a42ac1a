package app.activities

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.model.TrackRegistry
import app.trip.Trip2
import app.trips4.TripBottomSheet
import app.trips4.TripRenderer
import app.trips4.TripsViewModel
import app.ui.binding.TwoPanelBinding
import bike.cowboy.coreui.State
import livedata.observeState

/**
 * A long press on a trip of the overview: the trip's actions sheet (delete, report an issue)
 * opens over the list.
 */
class TripsNavigator(private val fragment: ActivitiesFragment) : (Trip2) -> Unit {
    override fun invoke(trip: Trip2) {
        val binding = fragment.binding
        val sheet = TripBottomSheet(binding.suPullToRefresh, TwoPanelBinding.bind(binding.tripActions), null)
        // The same view model instance as the fragment's own.
        val tripsViewModel = ViewModelProvider(fragment)[TripsViewModel::class.java]
        sheet.listener = {
            tripsViewModel.removeTrip(trip.id).observeState(fragment.viewLifecycleOwner) { state ->
                if (state is State.Success<*>) binding.suPullToRefresh.dismiss()
            }
        }
        sheet.render(TripRenderer(trip))
        // The sheet stays out of the list's way until a trip is long pressed, and goes away again
        // once it is dismissed.
        binding.suPullToRefresh.isVisible = true
        binding.suPullToRefresh.hideable = true
        binding.suPullToRefresh.onDismissed = { binding.suPullToRefresh.isVisible = false }
        binding.suPullToRefresh.collapse()
        TrackRegistry.setTrack(fragment, "screenview.trips.actions")
    }
}
