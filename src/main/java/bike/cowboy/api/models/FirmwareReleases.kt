/*
 * Holds the frozen and deployed firmware plus a list of testing firmware, all required when parsed
 * from JSON.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirmwareReleases(
    @Json(name = "frozen") val frozen: Releases.Firmware,
    @Json(name = "deployed") val deployed: Releases.Firmware,
    @Json(name = "testing") val testing: List<Releases.Firmware>
)
