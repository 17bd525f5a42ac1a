/*
 * Map-ready callback shared by two screens, where kind decides how first and second are read once
 * the GoogleMap is available. Kind 0 expects a TripSummaryView and a TripCard, draws the card's
 * trip route and sends map clicks to a TripCardMapListener. Any other kind expects an
 * OpeningHoursCoordinator and a ServiceRequestRenderer. It stores a CameraAnimator on the
 * coordinator and animates the camera to the renderer's map position when one is set.
 */
package app.trips.cards

import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.GoogleMap
import app.care.servicerequest.ServiceRequestRenderer
import app.map.controls.MapListenerRegistry
import app.openinghours.OpeningHoursCoordinator
import io.sentry.vendor.Conversions
import map.care.CameraAnimator
import tripdetails.TripMapRenderer
import ui.view.getRootContext

/**
 * first and second are untyped, so a kind paired with the wrong objects throws ClassCastException
 * in onMapReady.
 */
class MapReadyCallback(
    val kind: Int,
    val first: Any,
    val second: Any
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {

        when (kind) {
            0 -> {
                val summary = first as TripSummaryView
                val tripMapRenderer = TripMapRenderer(summary.binding.getRootContext(), map)

                (second as TripCard).viewModel.let {
                    // 72 dp is converted to pixels before it goes to drawRoute; reading viewModel
                    // above forces TripCard's lazy renderer.
                    tripMapRenderer.drawRoute(it, Conversions.dpToPx(72))

                    map.setOnMapClickListener(
                        TripCardMapListener(summary, second)
                    )
                }

            }

            else -> {
                val coordinator = first as OpeningHoursCoordinator
                val context = coordinator.binding.getRootContext()

                val tripMapRenderer = TripMapRenderer(context, map)

                // Listener registration is tied to the coordinator's lifecycle owner.
                val listenerRegistry = MapListenerRegistry(coordinator.lifecycleOwner, map)
                val animator = CameraAnimator(map, listenerRegistry)

                // The camera call below reads this field back rather than using the local
                // animator.
                coordinator.subscription = animator

                val mapPosition = (second as ServiceRequestRenderer).mapPosition

                // When there is no map position, the camera is left where it is.
                mapPosition?.let {
                    coordinator.subscription?.animateCamera(
                        it, 17f
                    )
                }
            }

        }


    }


}
