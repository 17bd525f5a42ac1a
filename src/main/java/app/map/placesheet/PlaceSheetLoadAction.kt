/*
 * Opens the place sheet for a place. It switches to overview mode, puts the presenter into
 * loading, clears the warnings and air quality views, and expands the sheet. If the place has an
 * id, a place hit is posted and its result is observed without showing it. It then sets the sheet
 * content and starts a route computation on the IO dispatcher. The route states reach the
 * presenter through RouteStateHandler.
 */
package app.map.placesheet

import android.view.View
import app.model.MapNavigationSource
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import app.places.PlacesRepository as ApiClient
import bike.cowboy.api.requests.PlaceHitHistoryRequest
import bike.cowboy.app.features.map.OverviewMode
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.State
import bike.cowboy.coreui.completableToLiveData
import com.google.android.gms.maps.model.LatLng as MapPosition
import kotlinx.coroutines.Dispatchers
import livedata.observeState
import app.navigation.startNavigationCoroutine as StartNavigationCoroutine
import app.state.StateObserver
import ui.view.liveDataWithContext

internal class PlaceSheetLoadAction(
    private val controller: PlaceSheetController,
    private val place: Place?,
    private val fragment: FragmentActivity,
    private val origin: MapPosition?,
    private val source: MapNavigationSource,
) : () -> Unit {
    override fun invoke() {
        controller.uiViewModel.requestMode(OverviewMode, forceUserAccess = true)
        controller.sheetPresenter.onState(State.Loading())

        val warningLayout = controller.sheetBinding.warningLayout
        // Warnings are cleared and the views rebuilt, so warnings left from a previously opened
        // place are not shown.
        warningLayout.warnings.clear()
        warningLayout.rebuildViews()

        controller.airQualityRenderer.resetViews()
        controller.setSheetShown(true)

        val lifecycleOwner = controller.lifecycleOwner
        val placeId = place?.placeId
        // A null place, or a place without an id, skips the hit request entirely.
        if (placeId != null) {
            val hitData =
                controller.placesViewModel.completableToLiveData(
                    ApiClient.logOnComplete(
                        ApiClient.api().postPlaceHit(PlaceHitHistoryRequest(place!!.placeId!!)),
                    ),
                )
            // Fragments are observed through their view lifecycle
            val hitOwner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            // The observer array is empty, so the hit's states are not shown anywhere in the
            // sheet.
            hitData.observeState(hitOwner, SilentStateObserver(arrayOf<StateObserver>()))
        }

        // The section action receives the bottom sheet as its argument. Its result, cast to a
        // nullable view, becomes the sheet content.
        val overviewContentFragment = OverviewSectionAction(controller, 3)
        controller.bottomSheet.setContent { overviewContentFragment(this) as View? }

        // The route is computed on the IO dispatcher from the origin and the place id, which may
        // be null.
        val routeData =
            liveDataWithContext(
                Dispatchers.IO,
                block = StartNavigationCoroutine(controller.navigationViewModel, fragment, place?.placeId, origin),
            )
        // Uses the same fragment check as the hit data, so route updates are bound to the
        // fragment's view lifecycle.
        val routeOwner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        routeData.observeState(
            routeOwner,
            RouteStateHandler(
                observers = arrayOf<StateObserver>(controller.sheetPresenter),
                mapViewModel = controller,
                activity = fragment,
                place = place,
                navigationHost = source,
            ),
        )
    }
}
