package bike.cowboy.api.models.cms

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

/**
 * openingPeriods is the only nullable property. Its inner lists are strings, and their length is
 * never checked.
 */
@s_2(generateAdapter = true)
data class OpeningHoursDay(
    @o_2(name = "day_number")
    val dayNumber: Int,

    @o_2(name = "current_day")
    val isCurrentDay: Boolean,

    @o_2(name = "open_this_day")
    val isOpenThisDay: Boolean,

    @o_2(name = "open_all_day")
    val isOpenAllDay: Boolean,

    @o_2(name = "translated_day_name")
    val translatedDayName: String,

    @o_2(name = "translated_day_abbr")
    val translatedDayShort: String,

    @o_2(name = "opening_periods")
    val openingPeriods: List<List<String>>?
)
