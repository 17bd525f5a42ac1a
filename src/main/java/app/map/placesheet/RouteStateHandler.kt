/*
 * Handles the result of a route request after forwarding it to the given observers. On an error,
 * it stops location updates if location is disabled and maps the navigation status to a message.
 * It then logs that message, shows the error built by SnickersFactory and hides the sheet. On a
 * success, it passes the route list to cameraCoordinator.showRoutes and follows the selected place
 * in the places stream. It also registers a RouteOverviewUpdater on the navigation state to fill
 * the overview sheet. Any other state only reaches the observers.
 */
package app.map.placesheet

import bike.cowboy.app.R
import livedata.observeState as observeWith
import app.state.StateObserver
import bike.cowboy.coreui.observableToLiveData
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.core2.AppHolder
import app.model.MapNavigationSource
import app.places.PlacesRepository
import app.beldeno.SnickersFactory
import logging.Logger2
import bike.cowboy.app.features.map.navigation.NavigationException
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.State
import com.google.android.libraries.navigation.Navigator
import places.render.PlaceRenderer

class RouteStateHandler(
    private val observers: Array<StateObserver>,
    private val mapViewModel: PlaceSheetController,
    private val activity: Activity,
    private val place: Place?,
    private val navigationHost: MapNavigationSource,
) : (State<*>) -> Unit {

    override operator fun invoke(result: State<*>) {
        observers.forEach { it.onState(result) }
        result.tryGetData()
        with (mapViewModel) {
            if (result is State.Error) {
                // The status is null when the exception is not a NavigationException, which leads
                // to the generic message.
                val navStatus = (result.exception as? NavigationException)?.status
                if (navStatus == Navigator.RouteStatus.LOCATION_DISABLED) {
                    locationHelper.stopLocationUpdates()
                }
                val errorRes =
                    when (navStatus) {
                        Navigator.RouteStatus.LOCATION_DISABLED -> R.string.police_location_error1
                        Navigator.RouteStatus.NO_ROUTE_FOUND, Navigator.RouteStatus.NETWORK_ERROR -> R.string.route_not_found_error
                        Navigator.RouteStatus.WAYPOINT_ERROR -> R.string.route_not_found_not_modify_stops_error
                        else -> R.string.route_not_found
                    }

                // The resolved text is only logged; the shown error is built from the resource id.
                AppHolder.context.getString(errorRes)
                    .also { message ->
                        Logger2.log("FetchDirections error: $message -> $navStatus", "Google")
                    }
                snickersInstanciator.show(
                    SnickersFactory.createErrorWithResource(activity, errorRes, "error")
                )

                setSheetShown(false)
            } else if (result is State.Success<*>) {
                // A missing provider yields an empty route list.
                val destinations = mapViewModel.mapPaddingProvider?.invoke() ?: listOf()

                cameraCoordinator.showRoutes(
                    routes = destinations,
                    activity = activity
                )

                if (place != null) {
                    val feature = PlaceRenderer(place)
                    val featurePlace = feature.place
                    var placeOwner: LifecycleOwner = lifecycleOwner
                    if (placeOwner is Fragment) {
                        placeOwner = placeOwner.viewLifecycleOwner
                    }
                    // Each emission is reduced to the place with the selected id; first throws
                    // when no place in it matches.
                    placesViewModel
                        .observableToLiveData(
                            PlacesRepository.placesStream()
                                .map { (it as List<*>).first { pp -> (pp as Place).id == featurePlace.id }!! }
                        )
                        .observeWith(placeOwner, PlaceStateObserver(emptyArray(), this, feature))
                }

                var overviewOwner: LifecycleOwner = lifecycleOwner
                if (overviewOwner is Fragment) {
                    overviewOwner = overviewOwner.viewLifecycleOwner
                }
                // The updater notifies sheetPresenter with every navigation state before filling
                // the sheet.
                navigationViewModel.stateLiveData
                    .observeWith(
                        overviewOwner,
                        RouteOverviewUpdater(
                            arrayOf<StateObserver>(sheetPresenter),
                            this,
                            place,
                            activity,
                            navigationHost
                        )
                    )
            }
        }
    }
}
