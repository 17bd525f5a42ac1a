/*
 * Holds a required Optional<String> under destination_place_id, whose adapter must be available
 * from the Moshi instance.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Optional

@JsonClass(generateAdapter = true)
class UpdateTripSharingRequest(
    @Json(name = "destination_place_id")
    val destinationPlaceId: Optional<String>,
)
