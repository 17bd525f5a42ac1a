/*
 * Holds three unit settings. Each is a nullable Optional of a nullable String and defaults to null
 * when its JSON key is missing.
 */
package bike.cowboy.api.models.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Optional

@JsonClass(generateAdapter = true)
data class UserSettingsItems(
    @Json(name = "distance_units")
    val distanceUnits: Optional<String?>? = null,
    @Json(name = "temperature_units")
    val temperatureUnits: Optional<String?>? = null,
    @Json(name = "weight_units")
    val weightUnits: Optional<String?>? = null
)
