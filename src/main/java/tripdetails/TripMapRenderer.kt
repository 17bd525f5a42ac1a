/*
 * Draws a trip on a Google map: the route polyline, start and end pins and an optional accuracy
 * circle, then fits the camera to the trip's points. The map style is set once at construction
 * from the night mode setting. The class keeps the shapes it added, so each drawRoute call removes
 * the previous ones before adding new ones and the same renderer can redraw a trip without stale
 * shapes. Map calls that throw RemoteException are rethrown as the unchecked
 * RuntimeRemoteException.
 */
package tripdetails

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import android.content.Context
import android.os.RemoteException
import androidx.annotation.DrawableRes
import bike.cowboy.app.R
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.common.internal.Preconditions
import app.util.BleScanner.Companion.decodePolyline
import bitmaps.drawableToBitmap
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import location.LocationProviders
import app.common.util.locationToLatLng as toLatLng
import app.common.util.fitPoints
import app.trips4.TripRenderer
import app.trip.TripStatus
import app.trips.analysis.MapItemState
import app.ui.binding.BubbleBinding
import bike.cowboy.coreui.views.bubble.BubbleLayout

/**
 * Class that is responsible for rendering map elements like polyline and markers.
 */
class TripMapRenderer(
    internal val context: Context,
    internal val map: GoogleMap,
) {
    /**
     * Shapes from the last drawRoute call, held so the next call can remove them; null before the
     * first draw, and markers or circle also null when the last trip had none.
     */
    private var polyline: Polyline? = null
    private var accuracyCircle: Circle? = null
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    private val density by lazy { context.resources.displayMetrics.density }

    /**
     * The hover marker of the analysis chart and its label bubble, built on first use.
     */
    val markerState by lazy {
        val label = android.widget.TextView(context)
        val bubble = BubbleLayout(context).apply { addView(label) }
        MapItemState(BubbleBinding(bubble, label), map)
    }

    /**
     * Runs once per renderer, so a theme change after construction does not restyle this map.
     */
    init {
        // Pick the dark or light map style.
        val isNightModeActive = ContextHelpers.isNightMode(context)
        val styleResourceId =
            when (isNightModeActive) {
                true -> R.raw.map_style_dark
                else -> R.raw.map_style_light
            }
        // The raw resource holds the style JSON; a dark system theme selects the dark style, any
        // other state the light one.
        val style = MapStyleOptions.loadRawResourceStyle(context, styleResourceId)
        try {
            map.setMapStyle(style)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Redraws the whole trip; the default padding is 32 dp converted to pixels and is passed on to
     * the camera fit.
     */
    fun drawRoute(
        renderer: TripRenderer,
        padding: Int = Conversions.dpToPx(32),
    ) {
        // Removing the old line first keeps a redraw from stacking routes.
        polyline?.let {
            try {
                it.remove()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        val tripPolyline = PolylineOptions()
        val trip = renderer.trip
        val routeEncoded = trip.route?.polyline
        val points = tripPolyline.points
        // Without an encoded route, connect the start and end points directly.
        if (routeEncoded.isNullOrEmpty()) {
            // For example, a trip with no route and only a start point yields a single-point line.
            renderer.startMarker?.let { points.add(it) }
            renderer.endMarker?.let { points.add(it) }
        }
        // Decode the polyline and add the points to the route.
        trip.route
            ?.polyline
            ?.let { encoded ->
                decodePolyline(encoded).forEach { point ->
                    points.add(point)
                }
            }
        // Dashed route while the trip is still processing.
        if (trip.tripStatus == TripStatus.PROCESSING) {
            // Dashes of 18 and gaps of 6 pixels alternate along the line.
            tripPolyline.pattern(listOf<PatternItem>(Dash(18f), Gap(6f)))
        }
        // Apply the common route styles.
        tripPolyline.color(ContextHelpers.themeColor(2130968847, context))
        val startCap = RoundCap()
        Preconditions.checkNotNull(startCap, "startCap must not be null")
        tripPolyline.startCap(startCap)
        val endCap = RoundCap()
        Preconditions.checkNotNull(endCap, "endCap must not be null")
        tripPolyline.endCap(endCap)
        // Processing trips get a thin 2 pixel line and all others 6 pixels, matching the dashed
        // versus solid style above.
        tripPolyline.width(
            when (trip.tripStatus) {
                TripStatus.PROCESSING -> 2f
                else -> 6f
            })
        polyline =
            try {
                map.addPolyline(tripPolyline)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        // Display start and end markers.
        val startPoint = renderer.startMarker
        val endPoint = renderer.endMarker
        // Old pins are removed before new ones are placed, so a trip with no start point also ends
        // up with no start pin.
        this.startMarker?.remove()
        this.endMarker?.remove()
        this.startMarker =
            startPoint?.let {
                addMarker(map, it, R.drawable.marker_map_pin_start)
            }
        this.endMarker =
            endPoint?.let {
                // Example: a trip with only an end point shows that point with the start pin,
                // since no separate start pin is drawn.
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
        accuracyCircle?.remove()
        // Cleared before the check so a trip without accuracy display keeps no circle from the
        // previous draw.
        accuracyCircle = null
        if (renderer.wantsAccuracyVisualization &&
            (renderer.startMarker != null || renderer.endMarker != null)
        ) {
            // The check above ensures at least one point, so the `!!` holds as long as the getters
            // return the same value on each call. When the check fails, no circle is shown.
            val circleOrigin = renderer.startMarker ?: renderer.endMarker!!
            val circle = CircleOptions()
            circle.center(circleOrigin)
            // The radius is 100 metres around the start point, or around the end point when there
            // is no start; the outline colour 0 is fully transparent and the fill is the theme
            // colour at 30 percent alpha.
            circle.radius(100.0)
            circle.strokeColor(0)
            circle.fillColor(Conversions.withAlpha(0.3f, ContextHelpers.themeColor(2130968847, context)))
            accuracyCircle = map.addCircle(circle)
        }
        // The camera fits the renderer's markers rather than the decoded route points.
        zoomTo(renderer.markers, padding)
    }

    /**
     * Turns the drawable into a bitmap icon and places it centred on the point, flat so it lies on
     * the map surface and turns with the map.
     */
    private fun addMarker(
        map: GoogleMap,
        point: LatLng,
        @DrawableRes icon: Int,
    ): Marker? {
        val bitmap = drawableToBitmap(icon, context)
        val marker = MarkerOptions()
        marker.position(point)
        marker.flat(true)
        marker.anchor(0.5f, 0.5f)
        marker.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
        return map.addMarker(marker)
    }

    // Falls back to the last known location when there are no points.
    internal fun zoomTo(
        points: List<LatLng>,
        padding: Int = Conversions.dpToPx(32),
        animate: Boolean = false,
    ) {
        if (points.isEmpty()) {
            // With no known location, the fit gets an empty list, and fitPoints decides what to do
            // with it.
            val lastLocation = LocationProviders.lastKnownLocation()
            map.fitPoints(
                points = listOfNotNull(lastLocation?.toLatLng()),
                zoom = 14f,
                padding = padding,
                animate = animate,
            )
        } else {
            map.fitPoints(
                points = points,
                zoom = 14f,
                padding = padding,
                animate = animate,
            )
        }
    }
}
