/*
 * One forecast hour: time, event and event label are required non-null values, while temperature,
 * rain-or-snow percentage and icon may be null.
 */
package bike.cowboy.api.models.garsavik.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
class HourlyForecast(
    @Json(name = "time") val time: ZonedDateTime,
    @Json(name = "event") val event: String,
    @Json(name = "event_label") val eventLabel: String,
    @Json(name = "temp") val temperature: Float?,
    @Json(name = "rain_or_snow_percentage") val rainPercentage: Float?,
    @Json(name = "icon") val icon: String?
)
