/*
 * Describes whether the referral feature is on, with an optional dashboard link.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Referral(
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "dashboard_link") val link: String?,
)
