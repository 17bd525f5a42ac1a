/*
 * Carries the list under a response's milestones key, which is required.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class TripMilestonesResponse(
  @Json(name = "milestones") val milestones: List<TripMilestone>,
)
