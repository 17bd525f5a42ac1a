/*
 * Observes search state. Each state is first passed to all observers; then, if it carries data,
 * the first PlaceRenderer in the second element of the data pair decides the outcome. A found
 * place is returned to the caller as RESULT_OK with source SEARCH, and the activity finishes.
 * Otherwise an address error snack is shown for 8000 ms through the activity's SnickersPresenter.
 */
package app.search.placeui

import android.app.Activity
import android.content.Intent
import app.model.MapNavigationSource
import app.beldeno.BannerData
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import bike.cowboy.app.features.search.PlaceSearchViewModel
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.State
import places.render.PlaceRenderer
import app.state.StateObserver

class PlaceSelectionHandler(
    private val observers: Array<StateObserver>,
    private val activity: SearchActivity,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (observer in observers) {
            observer.update(state)
        }

        // A state without data stops here, after the observers have already received it.
        val content = state.tryGetData() ?: return
        // The casts expect a Pair whose second element is a List. An empty list, or a first item
        // with no place, gives null and takes the error branch.
        val selected = ((content as Pair<*, *>).second as List<*>).firstOrNull() as PlaceRenderer?
        val place: Place? = selected?.place

        if (place != null) {
            var returnData = PlaceSearchViewModel.Result(place, MapNavigationSource.SEARCH)
            val intent = Intent()
            intent.putExtra("result_place", returnData.place)
            intent.putExtra("result_source", returnData.source)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            val launcher = activity.fragmentLauncher as SnickersPresenter
            val error = SnickersFactory.createErrorWithResource(
                activity,
                2131952494,
                "snickers_error_address",
                8000L,
            )
            launcher.show(error)
        }
    }
}
