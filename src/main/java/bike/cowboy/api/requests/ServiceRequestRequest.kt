/*
 * Holds a service request's type, accepted slugs, address and coordinates, each required and bound
 * to the JSON key named in its annotation.
 */
package bike.cowboy.api.requests

import bike.cowboy.api.models.trips.Coordinates
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceRequestRequest(
    @Json(name = "service_type") val serviceType: String,
    @Json(
        name = "accepted_slugs"
    ) val acceptedSlugs: List<String>,
    @Json(name = "address") val address: String,
    @Json(name = "coordinates") val coordinatesRequest: Coordinates,
)
