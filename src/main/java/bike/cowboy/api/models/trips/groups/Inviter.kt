/*
 * Holds one required name, read from and written to JSON key "name".
 */
package bike.cowboy.api.models.trips.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Inviter(
    @Json(name = "name")
    val name: String
)
