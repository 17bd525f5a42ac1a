/*
 * An air-quality reading with a float level and a grade string. As a plain class, it compares by
 * identity.
 */
package bike.cowboy.api.models.garsavik.airquality

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AirQualityCard(
    @Json(name = "level") val level: Float,
    @Json(name = "grade") val grade: String
)
