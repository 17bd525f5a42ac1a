/*
 * One day of battery history: a day label, its date, and four integer state-of-charge readings for
 * start, end, minimum and maximum.
 */
package bike.cowboy.api.models.garsavik.battery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class BatteryDay(
    @Json(name = "day") val day: String,
    @Json(name = "date") val date: LocalDate,
    @Json(name = "sod_soc") val startOfDaySoc: Int,
    @Json(name = "eod_soc") val endOfDaySoc: Int,
    @Json(name = "min_soc") val minSoc: Int,
    @Json(name = "max_soc") val maxSoc: Int,
)
