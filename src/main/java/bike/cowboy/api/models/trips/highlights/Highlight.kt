package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject

/**
 * One highlight of the trips overview: its kind, its rank among the others, and the payload that the
 * kind's own model (PowerHighlight, TodayHighlight, ...) is read from.
 */
@JsonClass(generateAdapter = true)
data class Highlight(
    @Json(name = "type") val type: String,
    @Json(name = "priority") val priority: Int,
    @Json(name = "payload") val payload: JSONObject
)
