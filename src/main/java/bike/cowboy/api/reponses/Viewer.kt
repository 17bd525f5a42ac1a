/*
 * One online viewer of a shared trip, identified by a required name.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Viewer(
    @Json(name = "name") val name: String
)
