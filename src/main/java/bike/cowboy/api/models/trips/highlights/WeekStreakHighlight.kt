/*
 * Holds a weekly streak highlight for Moshi-generated parsing; streaks defaults to an empty list
 * when its key is absent.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeekStreakHighlight(
    @Json(name = "title") val title: String,
    @Json(name = "streak") val streak: String,
    @Json(name = "description") val description: String,
    @Json(name = "streaks") val streaks: List<Boolean>? = emptyList()
) {
}
