/*
 * Holds opening hours read from JSON: overall open and closing-soon flags, a translated status
 * text, per-status colors and a list of per-day entries, each field bound to its snake_case key.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpeningHours(
        @Json(name = "open_all_time")
        val isOpenAllTime: Boolean,

        @Json(name = "open_now")
        val isOpenNow: Boolean,

        @Json(name = "closes_soon")
        val isClosingSoon: Boolean,

        @Json(name = "translated_opening_status")
        val translatedOpeningStatus: String,

        @Json(name = "colors")
        val colors: OpeningHoursColors,

        @Json(name = "days")
        val days: List<OpeningHoursDay>
)
