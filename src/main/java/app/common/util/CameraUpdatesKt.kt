package app.common.util

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import android.location.Location
import bike.cowboy.business.models.Coordinates
import com.google.common.base.Preconditions
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import reporting.ErrorReporter

/**
 * Create a camera update from camera position parameters.
 *
 * @param target Target location.
 * @param tilt Tilt value.
 * @param bearing Bearing value.
 * @param zoom Zoom level.
 */
fun buildCameraPosition(target: LatLng?, tilt: Float?, bearing: Float?, zoom: Float?): CameraUpdate {
    // A null target falls back to (0, 0); null tilt, bearing or zoom are left unset rather than
    // copied from the current camera.
    val builder = CameraPosition.Builder().apply {
        target(target ?: LatLng(0.0, 0.0))
        if (tilt != null) tilt(tilt)
        if (bearing != null) bearing(bearing)
        if (zoom != null) zoom(zoom)
    }
    return CameraUpdateFactory.newCameraPosition(builder.build())
}

fun calculateFuturePoint(location: LatLng, radius: Double, bearing: Double): LatLng {
    // 6371009 m is the Earth's mean radius
    val distance = kotlin.math.sqrt(2.0) * radius / 6371009
    val bearingRad = Math.toRadians(bearing)
    val radiansLat = Math.toRadians(location.latitude)
    val radiansLng = Math.toRadians(location.longitude)
    val cosD = cos(distance)
    val sinD = sin(distance)
    val sinLat = sin(radiansLat)
    val sinDCosLat = sinD * cos(radiansLat)
    val sinNewLat = cos(bearingRad) * sinDCosLat + cosD * sinLat
    // The longitude is not wrapped, so results may fall outside -180..180.
    val lng = radiansLng + atan2(sin(bearingRad) * sinDCosLat, cosD - sinLat * sinNewLat)
    return LatLng(Math.toDegrees(asin(sinNewLat)), Math.toDegrees(lng))
}

/**
 * Apply a camera update with optional animation.
 *
 * @param update The camera update to apply.
 * @param animate Whether to animate the update or move instantly.
 * @param durationMs Duration of the animation in milliseconds (if animating).
 * @param onFinish Callback for when the update completes.
 */
fun GoogleMap.applyCameraUpdate(update: CameraUpdate, animate: Boolean, durationMs: Int, onFinish: ((Boolean) -> Unit)?) {
    if (animate) {
        // Animate the camera update.
        try {
            // With no onFinish, no callback is passed to the map.
            val callback = onFinish?.let { innerCallback ->
                object : GoogleMap.CancelableCallback {
                    override fun onCancel() = innerCallback.invoke(false)
                    override fun onFinish() = innerCallback.invoke(true)
                }
            }
            // An exception is reported and swallowed, and onFinish is never called in that case.
            this.animateCamera(update, durationMs, callback)
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorReporter.report(e)
        }
    } else {
        // Move the camera instantly.
        var moved = false
        // onFinish runs after the move and reports whether it succeeded.
        try {
            moveCamera(update)
            moved = true
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorReporter.report(e)
        }
        onFinish?.invoke(moved)
    }
}

/**
 * Move the camera so that all given points are in view.
 *
 * If only one point is provided, zoom to it using the optional zoom value.
 *
 * @param points List of geographic points to keep in view
 * @param tilt Optional tilt value to apply to the camera
 * @param bearing Optional bearing value to apply to the camera
 * @param zoom Optional zoom level for the single point case
 * @param padding Padding in pixels around the bounds
 * @param animate Whether to animate or move instantly
 * @param durationMs Animation duration for camera updates
 * @param onFinish Callback for when the update completes
 */
fun GoogleMap.fitPoints(points: List<LatLng>?, tilt: Float? = null, bearing: Float? = null, zoom: Float? = null, padding: Int? = null, animate: Boolean, durationMs: Int = 1000, onFinish: ((Boolean) -> Unit)? = null) {
    // Null, empty and single-point lists take the single-target path, where no point means (0, 0).
    if ((points?.size ?: 0) > 1) {
        // Multiple points begin with an exact box around them.
        val builder = BoundsBuilder()
        points?.forEach { point ->
            // Latitude widens freely; longitude extends on the side giving the smaller span.
            builder.south = Math.min(builder.south, point.latitude)
            builder.north = Math.max(builder.north, point.latitude)
            val west = builder.west
            val longitude = point.longitude
            if (west.isNaN()) {
                builder.west = longitude
            } else {
                val east = builder.east
                // When west > east the box crosses the antimeridian, so containment means lying on
                // either side of it.
                val contained = if (west <= east) west <= longitude && longitude <= east else west <= longitude || longitude <= east
                if (contained) return@forEach
                // Example: west 170, east 175, point -175 gives 345 versus 10, so east becomes
                // -175 and the box spans 15° across the antimeridian.
                if ((west - longitude + 360.0) % 360.0 < (longitude - east + 360.0) % 360.0) {
                    builder.west = longitude
                    return@forEach
                }
            }
            builder.east = longitude
        }
        // Fails when no point set a west edge.
        Preconditions.checkState(!builder.west.isNaN(), "no included points")
        val bounds = LatLngBounds(LatLng(builder.south, builder.west), LatLng(builder.north, builder.east))
        val boundsPadding = padding ?: 0
        val update = CameraUpdateFactory.newLatLngBounds(bounds, boundsPadding)

        // Tilt and bearing are applied by a second move that starts when this one ends, even if
        // cancelled; onFinish is deferred to that move.
        applyCameraUpdate(
            update = update,
            // Tilt or bearing require a free-form camera position.
            animate = animate,
            durationMs = durationMs,
            onFinish = if (tilt != null || bearing != null) {
                // When tilt or bearing is needed, update the final camera
                // position after the bounds move completes.
                CameraMoveCallback(this, tilt, bearing, animate, durationMs, onFinish)
            } else {
                onFinish
            }
        )
    }

    else {

        // calculate a single location with defaults when needed
        val target = points?.getOrNull(0)
        applyCameraUpdate(
            buildCameraPosition(target = target, tilt = tilt, bearing = bearing, zoom = zoom),
            animate = animate,
            durationMs = durationMs,
            onFinish = onFinish
        )
    }
}


/**
 * Zooms to the given point, optionally animating the camera movement.
 *
 * @param point The location to zoom to
 * @param animate Whether to animate the camera movement
 */
fun GoogleMap.zoomToPoint(point: LatLng?, animate: Boolean) {
    // A null point gives an empty list, so the camera goes to (0, 0) at zoom 16.
    fitPoints(
        points = listOfNotNull(point),
        zoom = 16f,
        animate = animate
    )
}

val Location.latLng: LatLng
    get() = LatLng(latitude, longitude)

val Coordinates.latLng: LatLng
    get() = LatLng(latitude, longitude)

val LatLng.location: Location
    get() = Location("").apply {
        latitude = this@location.latitude
        longitude = this@location.longitude
    }

/** The bounds collected so far: south and north start empty, west and east unset (NaN). */
private class BoundsBuilder {
    var south = Double.POSITIVE_INFINITY
    var north = Double.NEGATIVE_INFINITY
    var west = Double.NaN
    var east = Double.NaN
}
