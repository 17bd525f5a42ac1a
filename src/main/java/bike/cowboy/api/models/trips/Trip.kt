/*
 * Holds one trip as parsed from JSON, with each property bound to a snake_case key through its
 * Json annotation. The riding metrics, timestamps, referenced route and bike, personal records and
 * upload details all sit in one immutable value.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * The generated Moshi adapter fails the parse when id, started_at, upload_status or force_ended is
 * missing or null, while the nullable properties just become null. Moshi has no built-in
 * ZonedDateTime support, so whatever Moshi instance parses this needs an adapter for it.
 */
@JsonClass(generateAdapter = true)
data class Trip(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String?,
    @Json(name = "bike_id") val bikeId: Int?,

    // metrics
    @Json(name = "distance") val distance: Float?,
    @Json(name = "unlocked_time") val unlockedTimeInSecs: Int?,
    @Json(name = "duration") val durationInSecs: Int?,
    @Json(name = "moving_time") val movingTimeInSecs: Int?,
    @Json(name = "co2_saved") val co2Saved: Int?,

    // time
    @Json(name = "started_at") val startedAt: ZonedDateTime,
    @Json(name = "ended_at") val endedAt: ZonedDateTime?,

    // stats
    @Json(name = "average_user_power") val averageUserPowerInWatts: Float?,
    @Json(name = "average_velocity") val averageElapsedVelocityInKph: Float?,
    @Json(name = "average_moving_velocity") val averageMovingVelocityInKph: Float?,
    @Json(name = "average_motor_power") val averageMotorPowerInWatts: Float?,
    @Json(name = "total_user_energy") val totalUserEnergyInJoules: Int?,
    @Json(name = "total_motor_energy") val totalMotorEnergyInJoules: Int?,
    @Json(name = "has_dashboard_data") val hasDashboardData: Boolean?,
    @Json(name = "calories_burned") val caloriesBurnedInKcal: Float?,
    @Json(name = "elevation_gain") val elevationGainInMeters: Float?,
    @Json(name = "battery_state_of_charge_delta") val batteryUsageDelta: Float?,

    // referential data
    @Json(name = "route") val route: TripRoute?,
    @Json(name = "bike") val bike: TripBike?,

    @Json(name = "personal_records") val records: List<TripPersonalRecord>?,

    // upload info
    @Json(name = "trip_sync") val tripSync: TripSync?,
    @Json(name = "upload_status") val tripStatus: String,
    @Json(name = "force_ended") val forceEnded: Boolean,
    @Json(name = "trip_share_summary") val tripShareSummary: TripShareSummary?
)
