/*
 * Pairs the accept and reject choices of a service step option, both required and non-null.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceStepOption(
    @Json(name = "accept") val accept: ServiceStepOptionDetails,
    @Json(name = "reject") val reject: ServiceStepOptionDetails,
)
