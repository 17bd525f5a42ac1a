/*
 * Moshi-serializable model of this week's and last week's distance in kilometres, plus a nullable
 * trend value.
 */
package bike.cowboy.business.models.trips

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ActivityTrend(
  val distanceInKms: Float,
  val distanceLastWeekInKms: Float,
  val distanceTrend: Int?,
)
