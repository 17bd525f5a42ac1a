/*
 * Holds the per-feature values of a settings payload, each read from a snake_case JSON key; nine
 * are required strings, and only connectedRide may be null or absent.
 */
package bike.cowboy.api.models.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi's code generation for the matching adapter class.
 */
@JsonClass(generateAdapter = true)
data class AvailableFeatures(
    @Json(name = "theft_alerts")
    val theftAlerts: String,
    @Json(name = "auto_unlock")
    val autoUnlock: String,
    @Json(name = "crash_detection")
    val crashDetection: String,
    @Json(name = "trip_sharing")
    val tripSharing: String,
    @Json(name = "ride_mode")
    val rideMode: String,
    @Json(name = "trip_analysis")
    val tripAnalysis: String,
    @Json(name = "safety_alerts")
    val safetyAlerts: String,
    @Json(name = "strava")
    val strava: String,
    @Json(name = "watch_app")
    val watchApp: String,
    @Json(name = "connected_ride")
    val connectedRide: String?
)
