package app.care.servicelist

import livedata.observeWith
import app.extensions.toPosition
import app.livedata.stateLiveData
import places.render.SetHomePlaceAction
import app.result.ResultListener
import app.state.StateObserver
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.app.features.search.SearchActivity

/**
 * Mode 0 moves the map to the picked place. Any other mode sets the place as home.
 */
internal class ServiceListResultCallback(
    val activity: ServiceListActivity,
    private val mode: Int
) : ResultListener {
    override fun onResult(result: Any?) {
        // A null result is ignored in both branches.
        val r = result as SearchActivity.Contract.Result?
        when (mode) {
            0 -> {
                if (r != null) {
                    val viewModel = activity.locationViewModel.value
                    val position = r.place.toPosition()
                    // A place without a position is dropped rather than posted.
                    if (position != null) {
                        viewModel.positions.postValue(Pair(position, true))
                    }
                }
            }

            else -> {
                if (r != null) {
                    // creates the view model if it does not exist yet
                    activity.stateViewModel.value
                    val place = r.place
                    val data = stateLiveData(block = SetHomePlaceAction(place, null))
                    // The empty observer array means no extra listener sees these state changes.
                    data.observeWith(activity, ServiceListActivity.ObserverNotifier(arrayOf<StateObserver>()))
                }
            }
        }
    }
}
