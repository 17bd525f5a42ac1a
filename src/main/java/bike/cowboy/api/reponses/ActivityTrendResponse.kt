package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.ActivityTrend

/**
 * The "activity" field is required, so absent or null fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ActivityTrendResponse(@Json(name = "activity") val activityTrend: ActivityTrend)
