/*
 * Weekly distance summary: this week's and last week's kilometres are required, the trend
 * optional.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityTrend(
    @Json(name = "mileage_this_week") val distanceInKms: Float,
    @Json(name = "mileage_last_week") val distanceLastWeekInKms: Float,
    @Json(name = "mileage_trend") val distanceTrend: Int?,
)
