package app.common.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * The map position of this location.
 */
fun Location.locationToLatLng(): LatLng = LatLng(latitude, longitude)

object LocationUtils {
    /**
     * A Location at the given map position, for distance checks; it carries no provider, time or
     * accuracy.
     */
    @JvmStatic
    fun toLocation(latLng: LatLng): Location = Location("").apply {
        latitude = latLng.latitude
        longitude = latLng.longitude
    }
}
