package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "type" is required, while "content" may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class BannerAction(@Json(name = "type") val type: String,
    @Json(name = "content") val content: String?)
