/*
 * Describes one competitor entry, where every field may be null except the "me" flag, which falls
 * back to false when its JSON key is absent.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Competitor(
    @Json(name = "uid") val uid: String?,
    @Json(name = "rank") val rank: Int?,
    @Json(name = "distance") val distanceInKms: Double?,
    @Json(name = "nickname") val nickname: String?,
    @Json(name = "me") val isPersonalProfile: Boolean = false,
    @Json(name = "avatar_url") val avatar: String?,
    @Json(name = "country_flag_image_url") val countryFlagUrl: String?
)
