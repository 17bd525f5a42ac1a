package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "exists" has no default, so an absent field is an error, never false.
 */
@JsonClass(generateAdapter = true)
data class AvailabilityResponse(@Json(name = "exists") val exists: Boolean)
