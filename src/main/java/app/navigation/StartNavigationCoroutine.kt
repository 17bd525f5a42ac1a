/*
 * Builds the suspend block that starts guidance. It waits for NavigationManager to hand over a
 * navigator, sets the destination, and then starts the per-second route refresh. Each callback
 * step is bridged with suspendCoroutine, so the destination is set only after a navigator arrives,
 * and refreshing begins only after the route result resumes the block.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.navigation.AlternateRoutesStrategy
import com.google.android.libraries.navigation.DisplayOptions
import com.google.android.libraries.navigation.Navigator
import com.google.android.libraries.navigation.RoutingOptions
import com.google.android.libraries.navigation.Waypoint
import com.google.android.gms.maps.model.LatLng as MapPosition
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal fun startNavigationCoroutine(
    viewModel: NavigationViewModel,
    activity: FragmentActivity,
    placeId: String?,
    position: MapPosition?
): suspend () -> Unit = {
    val navigator = suspendCoroutine<Navigator> { continuation ->
        NavigationManager.whenNavigatorReady(activity) { readyNavigator: Navigator ->
            // Listeners are only registered for the first navigator received
            if (viewModel.navigator == null) {
                readyNavigator.addArrivalListener(ArrivalEventListener(viewModel))
                readyNavigator.addReroutingListener(ReroutingEventListener.instance)
                readyNavigator.addRouteChangedListener(RouteChangeListener(viewModel))
                readyNavigator.addRemainingTimeOrDistanceChangedListener(5, 10, RemainingDistanceListener(viewModel))
            }
            // Stored even when listeners were already registered, so a later navigator replaces
            // the held one without getting listeners of its own.
            viewModel.navigator = readyNavigator
            continuation.resume(readyNavigator)
        }
    }

    suspendCoroutine<Any?> { continuation ->
        val builder = Waypoint.builder()
        // A place ID takes precedence over a position; with neither, the waypoint is built with no
        // location set.
        if (placeId == null) {
            if (position != null) {
                builder.setLatLng(position.latitude, position.longitude)
            }
        } else {
            builder.setPlaceIdString(placeId)
        }
        // The block stays suspended until RouteStatusResultListener resumes the continuation with
        // the routing result.
        navigator.setDestination(
            builder.build(),
            RoutingOptions().travelMode(1)
                .alternateRoutesStrategy(AlternateRoutesStrategy.SHOW_ALL)
                .avoidFerries(false),
            DisplayOptions().showTrafficLights(true).showStopSigns(true)
                .hideDestinationMarkers(false)
        ).setOnResultListener(RouteStatusResultListener(continuation))
    }

    viewModel.refreshRoute()
    viewModel.routeJob?.cancel(null)
    val routeJob = viewModel.viewModelScope.launch(block = routeRefreshLoop(viewModel))
    viewModel.routeJob = routeJob
    routeJob.start()
}
