/*
 * Holds a Strava upload flag plus an optional activity id that defaults to null.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.Json

data class TripSync(
  @Json(name = "strava")
  val stravaUploadTriggered: Boolean,
  @Json(name = "strava_activity_id")
  val stravaActivityId: Long? = null,
)
