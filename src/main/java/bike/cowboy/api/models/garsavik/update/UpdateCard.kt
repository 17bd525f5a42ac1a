/*
 * Holds one required string read from the JSON key to_update.
 */
package bike.cowboy.api.models.garsavik.update

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateCard(
    @Json(name = "to_update") val component: String
)
