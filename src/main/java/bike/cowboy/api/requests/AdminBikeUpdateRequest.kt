/*
 * Request body for an admin bike update in which every field is optional and defaults to null, so
 * a caller can send only the parts it changes.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.settings.RemoteSettings

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class AdminBikeUpdateRequest(
    @Json(name = "sku_attributes") val sku: SkuRequest? = null,
    @Json(name = "tested_at") val testedAt: ZonedDateTime? = null,
    @Json(name = "controller_version") val controllerVersion: Int? = null,
    @Json(name = "settings") val settings: RemoteSettings? = null,
)
