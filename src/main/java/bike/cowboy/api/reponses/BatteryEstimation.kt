/*
 * Holds a battery estimate as four non-null Double values, each mapped to a snake_case JSON key,
 * and is marked for a Moshi JsonClass adapter.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatteryEstimation(
  @Json(name = "battery_state_of_charge") val batteryStateOfCharge: Double,
  @Json(name = "trip_battery_usage") val tripBatteryUsage: Double,
  @Json(name = "final_battery_level") val finalBatteryLevel: Double,
  @Json(name = "final_round_trip_battery_level") val finalRoundTripBatteryLevel: Double,
)
