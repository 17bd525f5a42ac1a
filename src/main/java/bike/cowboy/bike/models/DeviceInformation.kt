/*
 * Moshi JSON model that holds a device's software and hardware version strings, read from the
 * softwareVersion and hardwareVersion keys.
 */
package bike.cowboy.bike.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
public data class DeviceInformation(
    @Json(name = "softwareVersion") public val software: String,
    @Json(name = "hardwareVersion") public val hardware: String,
)
