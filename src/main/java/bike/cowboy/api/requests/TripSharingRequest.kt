/*
 * Holds the trip_uid, an optional destination_place_id and an optional first_position_attributes
 * object for a trip-sharing JSON body; only destinationPlaceId has a default.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TripSharingRequest(
    @Json(name = "trip_uid") val tripId: Int,
    @Json(name = "destination_place_id") val destinationPlaceId: String? = null,
    @Json(name = "first_position_attributes") val firstPosition: PositionRequest?,
)
