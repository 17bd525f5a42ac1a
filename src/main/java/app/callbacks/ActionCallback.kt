package app.callbacks

import app.trips4.TripMapItem
import bike.cowboy.app.databinding.CbyFragmentTripsPeriodBinding
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import bike.cowboy.coreui.State
import kotlin.jvm.internal.Lambda
import livedata.observeState

/**
 * The delete action of a trip's actions sheet in the history (kind 18): the sheet closes, the trip
 * is removed on the server and the list reloads once that succeeded.
 */
class ActionCallback(
    private val fragment: TripsHistoryFragment,
    private val item: TripMapItem,
    private val binding: CbyFragmentTripsPeriodBinding,
    private val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        binding.draggableView.dismiss()
        fragment.viewModel.removeTrip(item.model.id).observeState(fragment.viewLifecycleOwner) { state ->
            if (state is State.Success<*>) {
                fragment.reload()
            }
        }
    }
}
