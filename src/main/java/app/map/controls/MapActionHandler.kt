/*
 * Runs one of three actions once the map is ready, picked by kind: deep-link directions for the
 * map screen, a route click listener for trip details, or drawing a trip route in a list item.
 * Owner and argument are cast to the types each kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.map.controls

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.GoogleMap
import android.view.View
import app.trips4.TripMapViewHolder
import app.trips4.TripRenderer
import bike.cowboy.app.features.map.MapFragment
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import kotlin.jvm.internal.Ref
import tripdetails.RouteClickListener
import tripdetails.TripMapRenderer
import ui.view.getRootContext

/**
 * Map-ready callback shared by the map screen, the trip details screen and
 * the trip list; [kind] selects the behaviour.
 */
class MapActionHandler(
    val kind: Int,
    val owner: Any?,
    val argument: Any?
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        when (kind) {
            0 -> {
                val fragment = owner as MapFragment
                val destination = argument as LatLng
                val view: View? = fragment.binding.mapView
                val viewRef = Ref.ObjectRef<View?>()
                viewRef.element = view
                if (view != null) {
                    // The request is posted 800 ms later through a holder so the runnable can
                    // check that the view is still alive; with no map view nothing is posted.
                    view.postDelayed(DeepLinkRunnable(viewRef, view, fragment, destination), 800L)
                }
            }
            1 -> {
                val fragment = owner as TripDetailsFragment
                val renderer = argument as TripRenderer
                map!!.setOnMapClickListener(RouteClickListener(fragment, renderer))
            }
            else -> {
                val viewHolder = owner as TripMapViewHolder
                val renderer = argument as TripRenderer
                val mapRenderer = TripMapRenderer(getRootContext(viewHolder.binding), map!!)

                // The renderer is stored on the view holder before drawing, and the route is drawn
                // from a new TripRenderer wrapping the same trip.
                viewHolder.mapController = mapRenderer
                mapRenderer.drawRoute(TripRenderer(renderer.trip))
            }
        }
    }
}
