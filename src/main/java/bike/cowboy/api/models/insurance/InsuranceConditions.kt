package bike.cowboy.api.models.insurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * starts_at may be null. The distance and the passed flag are required.
 */
@JsonClass(generateAdapter = true)
data class InsuranceConditions(
    @Json(name = "starts_at") val startsAt: ZonedDateTime?,
    @Json(name = "min_trip_distance") val minTripDistance: Float,
    @Json(name = "passed") val hasPassed: Boolean,
)
