package app.common.util

import bike.cowboy.business.models.Coordinates
import com.google.android.gms.maps.model.LatLng

/**
 * The map position of these coordinates.
 */
fun Coordinates.coordinatesToLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * Same as the extension, for callers that pass the coordinates as an argument.
 */
@JvmName("toLatLng")
fun coordinatesToLatLng(coordinates: Coordinates): LatLng = coordinates.coordinatesToLatLng()
