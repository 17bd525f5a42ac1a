/*
 * Sends a single required place identifier under the JSON key place_id.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlaceHitHistoryRequest(@Json(name = "place_id") val placeId: String)
