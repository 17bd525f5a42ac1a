/*
 * Holds one personal record: title and value are required strings, while trip id, numeric data,
 * percentile text and action text may each be null.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalRecord(
    @Json(name = "title") val title: String,
    @Json(name = "value") val value: String,
    @Json(name = "trip_id") val tripId: Long?,
    @Json(name = "data") val data: Double?,
    @Json(name = "percentile_text") val footnote: String?,
    @Json(name = "action_text") val actionText: String?,
)
