/*
 * Holds the user's distance, temperature and weight unit strings; each defaults to null when its
 * key is missing.
 */
package bike.cowboy.api.models.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettings(
    @Json(name = "distance_units") val distanceUnits: String? = null,
    @Json(name = "temperature_units") val temperatureUnits: String? = null,
    @Json(name = "weight_units") val weightUnits: String? = null,
)
