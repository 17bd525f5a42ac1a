/*
 * Holds one bike record as the API returns it, decoded by Moshi into an immutable data class. Each
 * property takes its value from the JSON key named in its @Json annotation, so Kotlin names can
 * differ from the snake_case keys. Nested objects like settings, insurance conditions and features
 * are decoded by their own model types, and ZonedDateTime fields need a date adapter registered on
 * the Moshi instance.
 */
package bike.cowboy.api.models

import bike.cowboy.api.models.insurance.InsuranceConditions
import bike.cowboy.api.models.settings.AvailableFeatures
import bike.cowboy.api.models.settings.RemoteSettings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.ZonedDateTime

/**
 * The generated adapter rejects a payload where any non-nullable property's key is missing or
 * null, since none has a default. Only the nullable properties, such as position, nickname or the
 * warranty dates, accept an absent or null value. The settings and pending_settings keys both
 * decode into a RemoteSettings each.
 */
@JsonClass(generateAdapter = true)
data class Bike(
    @Json(name = "id") val id: Int,
    @Json(name = "stolen") val isStolen: Boolean,
    @Json(name = "crashed") val isCrashed: Boolean,
    @Json(name = "seen_at") val seenAt: ZonedDateTime,
    @Json(name = "last_crash_started_at") val lastCrashStartAt: ZonedDateTime?,
    @Json(name = "pcb_battery_state_of_charge") val pcbBatteryStateOfCharge: Int,
    @Json(name = "battery_state_of_charge_updated_at") val batteryStateOfChargeUpdatedAt: ZonedDateTime,
    @Json(name = "battery_state_of_charge") val batteryStateOfCharge: Int,
    @Json(name = "activated_at") val activationDate: ZonedDateTime?,
    @Json(name = "mac_address") val macAddress: String,
    @Json(name = "position") val position: Position?,
    @Json(name = "autonomy") val autonomy: Float,
    @Json(name = "passkey") val passkey: String,
    @Json(name = "nickname") val nickname: String?,
    @Json(name = "total_distance") val totalDistance: Double,
    @Json(name = "total_duration") val totalDurationInSecs: Int,
    @Json(name = "total_co2_saved") val totalCo2Saved: Int,
    @Json(name = "serial_number") val serialNumber: String?,
    @Json(name = "model") val model: Model,
    @Json(name = "firmware_version") val firmware: String?,
    @Json(name = "sku") val sku: Sku,
    @Json(name = "duration_modifier") val durationModifier: Double,
    @Json(name = "insurance_conditions") val insuranceConditions : InsuranceConditions,
    @Json(name = "user") val user : User?,
    @Json(name = "settings") val settings : RemoteSettings,
    @Json(name = "pending_settings") val pendingSettings : RemoteSettings,
    @Json(name = "available_features") val availableFeatures : AvailableFeatures,
    @Json(name = "last_ride_mode") val lastRideMode : String?,
    @Json(name = "trip_sharing") val isSharingTrip : Boolean?,
    @Json(name = "has_cowboy_connect") val hasCowboyConnect : Boolean,
    @Json(name = "autonomies") val rideModeAutonomy : List<Autonomy>?,
    @Json(name = "warranty_started_at") val warrantyStart: ZonedDateTime?,
    @Json(name = "warranty_ends_at") val warrantyEnd: ZonedDateTime?
)
