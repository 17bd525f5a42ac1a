/*
 * Holds one trip-sharing record read from JSON, mapping its snake_case keys to properties; only
 * status and the viewer list may be null or absent.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TripSharingResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "trip_uid") val tripId: Int,
    @Json(name = "status") val status: String?,
    @Json(name = "public_tracking_url") val trackingUrl: String,
    @Json(name = "online_viewer_count") val onlineViewerCount: Int,
    @Json(name = "total_viewer_count") val totalViewerCount: Int,
    @Json(name = "online_viewers") val viewers: List<Viewer>?
)
