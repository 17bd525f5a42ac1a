/*
 * Holds one day of opening hours: its number, current-day and open flags, translated full and
 * short names, and opening periods as lists of strings, null when the key is absent.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpeningHoursDay(
    @Json(name = "day_number")
    val dayNumber: Int,

    @Json(name = "current_day")
    val isCurrentDay: Boolean,

    @Json(name = "open_this_day")
    val isOpenThisDay: Boolean,

    @Json(name = "open_all_day")
    val isOpenAllDay: Boolean,

    @Json(name = "translated_day_name")
    val translatedDayName: String,

    @Json(name = "translated_day_abbr")
    val translatedDayShort: String,

    @Json(name = "opening_periods")
    val openingPeriods: List<List<String>>?
)
