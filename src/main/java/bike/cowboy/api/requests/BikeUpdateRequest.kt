/*
 * Carries optional bike fields, and every property defaults to null, so a caller can build a
 * request naming only some of them.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.BatteryAttributes
import bike.cowboy.api.models.settings.RemoteSettings

/**
 * controllerVersion and wirelessChargerVersion are Int, while firmwareVersion and cockpitVersion
 * are String, so their JSON values differ in type.
 */
@JsonClass(generateAdapter = true)
data class BikeUpdateRequest(
  @Json(name = "stolen")
  val stolen: Boolean? = null,
  @Json(name = "nickname")
  val nickname: String? = null,
  @Json(name = "battery_attributes")
  val battery: BatteryAttributes? = null,
  @Json(name = "pending_settings")
  val pendingSettings: RemoteSettings? = null,
  @Json(name = "settings")
  val settings: RemoteSettings? = null,
  @Json(name = "controller_version")
  val controllerVersion: Int? = null,
  @Json(name = "firmware_version")
  val firmwareVersion: String? = null,
  @Json(name = "wireless_charger_firmware_version")
  val wirelessChargerVersion: Int? = null,
  @Json(name = "cockpit_firmware_version")
  val cockpitVersion: String? = null,
)
