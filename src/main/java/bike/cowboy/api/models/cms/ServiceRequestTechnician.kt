/*
 * Holds a service request technician's title, date and image string, all three required and
 * non-null.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class ServiceRequestTechnician(
    @Json(name = "title") val title: String,
    @Json(name = "date") val date: ZonedDateTime,
    @Json(name = "image") val image: String,
)
