package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.trips.Badge

/**
 * "badges" is required. An empty array gives an empty list.
 */
@JsonClass(generateAdapter = true)
data class BadgesResponse(@Json(name = "badges") val badges: List<Badge>)
