/*
 * Pairs Coordinates with a required list of Technician values, and the list may be empty.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.Coordinates

@JsonClass(generateAdapter = true)
data class NearestTechnicians(
    @Json(name = "coordinates") val coordinates: Coordinates,
    @Json(name = "technicians") val technicians: List<Technician>,
)
