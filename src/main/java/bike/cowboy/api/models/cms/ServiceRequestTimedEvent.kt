/*
 * Holds a service request's timed event, which carries only a required title.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceRequestTimedEvent(
    @Json(name = "title") val title: String,
)
