/*
 * Receives SearchActivity results, and in both modes a null result is ignored. Mode 0 turns the
 * chosen place into a position and posts it, paired with true, to the location view model,
 * skipping places with no position. Other modes run SetHomePlaceAction for the place inside a
 * state LiveData. The activity observes it through an ObserverNotifier with an empty observer
 * array.
 */
package app.care.servicelist

import livedata.observeState as observeWith
import app.drawing.UiHelpers.Companion.toPosition
import ui.view.liveDataWithContext
import places.render.SetHomePlaceAction
import androidx.activity.result.ActivityResultCallback
import app.state.StateObserver
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.app.features.search.SearchActivity

internal class ServiceListResultCallback(
    val activity: ServiceListActivity,
    private val mode: Int
) : ActivityResultCallback<SearchActivity.Contract.Result?> {
    override fun onActivityResult(result: SearchActivity.Contract.Result?) {
        val r = result
        when (mode) {
            0 -> {
                if (r != null) {
                    val viewModel = activity.locationVM
                    val position = r.place.toPosition()
                    if (position != null) {
                        // postValue hands the pair to the main thread asynchronously, so observers
                        // see it after this callback returns.
                        viewModel.positions.postValue(Pair(position, true))
                    }
                }
            }

            else -> {
                if (r != null) {
                    // creates the view model if it does not exist yet
                    activity.serviceStateVM
                    val place = r.place
                    val data = liveDataWithContext { SetHomePlaceAction(place).invoke() }
                    data.observeWith(activity, ServiceListActivity.ObserverNotifier(arrayOf<StateObserver>()))
                }
            }
        }
    }
}
