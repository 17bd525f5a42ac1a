package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only sound and action may be absent or null. Every other field is required.
 */
@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "title") val title: String,
    @Json(name = "body") val body: String,
    @Json(name = "category") val category: String,
    @Json(name = "type") val type: String,
    @Json(name = "sound") val sound: String?,
    @Json(name = "priority") val priority: Int,
    @Json(name = "duration") val durationInSecs: Int,
    @Json(name = "action") val action: BannerAction?)
