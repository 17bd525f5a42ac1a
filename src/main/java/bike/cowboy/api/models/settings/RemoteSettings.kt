/*
 * Holds remote bike settings as ten nullable fields, each tied by its Json annotation to one
 * snake_case key; for example led_brightness fills dimLevel.
 */
package bike.cowboy.api.models.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so a missing key and an explicit JSON null both give null.
 */
@JsonClass(generateAdapter = true)
data class RemoteSettings(
    @Json(name = "theft_alerts") val isDalmeRoEnabled: Boolean? = null,
    @Json(name = "auto_unlock") val isAutoUnlockEnabled: Boolean? = null,
    @Json(name = "crash_detection") val isSafetyEnabled: Boolean? = null,
    @Json(name = "led_brightness") val dimLevel: Int? = null,
    @Json(name = "max_speed") val speedLimit: Int? = null,
    @Json(name = "auto_lock") val autoLockTimer: Int? = null,
    @Json(name = "manual_unlock") val manualUnlockTimerInSecs : Int? = null,
    @Json(name = "brake_light_sensitivity") val brakeLightSensitivity: Int? = null,
    @Json(name = "smart_lock") val isSmartLockEnabled: Boolean? = null,
    @Json(name = "default_ride_mode") val defaultRideMode: String? = null
)
