package tripdetails

import com.google.android.gms.maps.GoogleMap as z_2
import Qf.A_2
import Qf.B_2
import Qf.C_2
import com.google.android.gms.maps.model.Circle as g_2
import com.google.android.gms.maps.model.CircleOptions as h_2
import Qf.j_2
import Qf.m_2
import com.google.android.gms.maps.model.LatLng as q_2
import Qf.s_2
import com.google.android.gms.maps.model.Marker as t_2
import com.google.android.gms.maps.model.MarkerOptions as u_2
import Qf.v_2
import android.content.Context
import android.os.RemoteException
import androidx.annotation.DrawableRes
import bike.cowboy.app.R
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.libraries.navigation.internal.ky.ba_2
import geo.decodePolyline
import geo.drawableToBitmap
import io.sentry.util.c_2
import io.sentry.vendor.b_2
import location.LocationProviders
import maputils.toLatLng
import maputils.zoomToPoints
import app.trips4.TripRenderer
import app.trip.TripStatus

/**
 * Class that is responsible for rendering map elements like polyline and markers.
 */
class TripMapRenderer(
    private val context: Context,
    private val map: z_2,
) {
    /**
     * Each field holds what the last drawRoute call added, and drawRoute calls into the old one
     * before replacing it.
     */
    private var polyline: A_2? = null
    private var accuracyCircle: g_2? = null
    private var startMarker: t_2? = null
    private var endMarker: t_2? = null
    private val density by lazy { context.resources.displayMetrics.density }

    /**
     * The style is picked once, when the renderer is built, so this instance does not follow a
     * later night mode change.
     */
    init {
        // Pick the dark or light map style.
        val isNightModeActive = c_2.v(context)
        val styleResourceId =
            when (isNightModeActive) {
                true -> R.raw.map_style_dark
                else -> R.raw.map_style_light
            }
        val style = s_2.c(styleResourceId, context)
        // RemoteException is a checked Java exception, so it is rethrown as the unchecked
        // RuntimeRemoteException and callers need not handle it.
        try {
            map.a.ar(style)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Redraws the route, the markers and the accuracy circle for the renderer's trip, then zooms
     * to its coordinates.
     */
    fun drawRoute(
        renderer: TripRenderer,
        padding: Int = b_2.v(32),
    ) {
        polyline?.let {
            try {
                it.a.m()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        val tripPolyline = B_2()
        val trip = renderer.trip
        val routeEncoded = trip.route?.encoded
        val points = tripPolyline.z0
        // Without an encoded route, connect the start and end points directly.
        if (routeEncoded.isNullOrEmpty()) {
            renderer.getStartPoint()?.let { points.add(it) }
            renderer.getEndPoint()?.let { points.add(it) }
        }
        // Decode the polyline and add the points to the route.
        trip.route
            ?.encoded
            ?.let { encoded ->
                decodePolyline(encoded).forEach { point ->
                    points.add(point)
                }
            }
        // Dashed route while the trip is still processing.
        if (trip.status == TripStatus.PROCESSING) {
            // Only PROCESSING sets a pattern, so every other status keeps the polyline's default.
            tripPolyline.J0 = listOf<v_2>(j_2(18f), m_2(6f))
        }
        // Apply the common route styles.
        tripPolyline.B0 = c_2.j(2130968847, context)
        val startCap = C_2()
        ba_2.k(startCap, "startCap must not be null")
        tripPolyline.G0 = startCap
        val endCap = C_2()
        ba_2.k(endCap, "endCap must not be null")
        tripPolyline.H0 = endCap
        tripPolyline.A0 =
            when (trip.status) {
                TripStatus.PROCESSING -> 2f
                else -> 6f
            }
        polyline =
            try {
                A_2(map.a.o(tripPolyline))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        // Display start and end markers.
        val startPoint = renderer.getStartPoint()
        val endPoint = renderer.getEndPoint()
        // Called on the previous markers before the fields are overwritten, and a null point
        // leaves its field null.
        this.startMarker?.b()
        this.endMarker?.b()
        this.startMarker =
            startPoint?.let {
                addMarker(map, it, R.drawable.marker_map_pin_start)
            }
        this.endMarker =
            endPoint?.let {
                addMarker(
                    map,
                    it,
                    // The end pin differs when a start point is shown as well.
                    when (startPoint) {
                        null -> R.drawable.marker_map_pin_start
                        else -> R.drawable.marker_map_pin_end_dot
                    },
                )
            }
        // Display the accuracy circle.
        if (renderer.wantsAccuracyVisualization &&
            (renderer.getStartPoint() != null || renderer.getEndPoint() != null)
        ) {
            // The check above ensures at least one point, so the `!!` holds as long as the getters
            // return the same value on each call. When the check fails, a circle from an earlier
            // call is left as it is.
            val circleOrigin = renderer.getStartPoint() ?: renderer.getEndPoint()!!
            // Clear the old circle if any.
            accuracyCircle?.a()
            val circle = h_2()
            circle.z0 = circleOrigin
            circle.A0 = 100.0
            circle.C0 = 0
            circle.D0 = b_2.K(0.3f, c_2.j(2130968847, context))
            accuracyCircle = map.a(circle)
        }
        zoomTo(renderer.getCoordinates(), padding)
    }

    /**
     * Builds the marker from the drawable's bitmap at the given point and returns what map.b
     * returns, which may be null.
     */
    private fun addMarker(
        map: z_2,
        point: q_2,
        @DrawableRes icon: Int,
    ): t_2? {
        val bitmap = drawableToBitmap(icon, context)
        val marker = u_2()
        marker.z0 = point
        marker.H0 = true
        marker.D0 = 0.5f
        marker.E0 = 0.5f
        marker.C0 = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
        return map.b(marker)
    }

    // Falls back to the last known location when there are no points.
    private fun zoomTo(
        points: List<q_2>,
        padding: Int = b_2.v(32),
        animate: Boolean = false,
    ) {
        // If there is no last known location either, an empty list is passed on. Both branches cap
        // the zoom at 14.
        if (points.isEmpty()) {
            val lastLocation = LocationProviders.lastKnownLocation()
            map.zoomToPoints(
                points = listOfNotNull(lastLocation?.toLatLng()),
                maxZoom = 14f,
                padding = padding,
                animate = animate,
            )
        } else {
            map.zoomToPoints(
                points = points,
                maxZoom = 14f,
                padding = padding,
                animate = animate,
            )
        }
    }
}
