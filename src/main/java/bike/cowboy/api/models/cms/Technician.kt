/*
 * Technician profile read from snake_case JSON keys. The id, both timestamps, coordinates, first
 * name, bio and rating are non-null types, while city and the two image URLs may be null.
 */
package bike.cowboy.api.models.cms

import bike.cowboy.api.models.trips.Coordinates
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Technician(
    @Json(name = "id") val id: Int,
    @Json(name = "created_at") val createdAt: ZonedDateTime,
    @Json(name = "updated_at") val updatedAt: ZonedDateTime,
    @Json(name = "city") val city: String?,
    @Json(name = "coordinates") val coordinates: Coordinates,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "picture_url") val pictureUrl: String?,
    @Json(name = "avatar_url") val avatarUrl: String?,
    @Json(name = "bio") val bio: String,
    @Json(name = "rating") val rating: Double
)
