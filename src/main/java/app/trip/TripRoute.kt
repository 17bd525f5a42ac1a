/*
 * Parcelable and Serializable route with optional start and end coordinates and an optional
 * polyline string.
 */
package app.trip

import android.os.Parcelable
import bike.cowboy.business.models.Coordinates
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripRoute(
    val startPosition: Coordinates?,
    val endPosition: Coordinates?,
    val polyline: String?
) : Serializable, Parcelable
