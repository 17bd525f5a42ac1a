/*
 * Holds the hourly forecast list read from the required hourly_forecast key.
 */
package bike.cowboy.api.models.garsavik.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherCard(
    @Json(name = "hourly_forecast") val hourlyForecast: List<HourlyForecast>
)
