/*
 * Holds aggregate figures (counts, distance, durations, velocities) that Moshi maps to and from
 * JSON; each property binds to the snake_case key in its @Json annotation, and the five
 * non-nullable properties must be present and non-null when read.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Summary(
    @Json(name = "trips_count")
    val tripCount: Int,
    @Json(name = "distance")
    val distanceInKm: Float,
    @Json(name = "duration")
    val durationInSecs: Int,
    @Json(name = "moving_time")
    val movingTimeInSecs: Int?,
    @Json(name = "co2_saved")
    val co2Saved: Int,
    @Json(name = "average_velocity")
    val averageVelocity: Float,
    @Json(name = "average_moving_velocity")
    val averageMovingVelocity: Float?,
    @Json(name = "elevation_gain")
    val elevationGain: Float?,
    @Json(name = "calories_burned")
    val caloriesBurned: Float?,
    @Json(name = "has_partial_data")
    val hasPartialData: Boolean?,
)
