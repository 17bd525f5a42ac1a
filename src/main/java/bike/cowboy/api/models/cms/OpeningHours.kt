package bike.cowboy.api.models.cms

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

/**
 * Every property is non-null. Nothing here ties the three status flags or the size of days
 * together.
 */
@s_2(generateAdapter = true)
data class OpeningHours(
        @o_2(name = "open_all_time")
        val isOpenAllTime: Boolean,

        @o_2(name = "open_now")
        val isOpenNow: Boolean,

        @o_2(name = "closes_soon")
        val isClosingSoon: Boolean,

        @o_2(name = "translated_opening_status")
        val translatedOpeningStatus: String,

        @o_2(name = "colors")
        val colors: OpeningHoursColors,

        @o_2(name = "days")
        val days: List<OpeningHoursDay>
)
