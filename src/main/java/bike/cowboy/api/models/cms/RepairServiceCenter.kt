/*
 * Moshi model of a service center, where name is required and accessNotes may be null or absent.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RepairServiceCenter(
	@Json(name = "name") val name: String,
	@Json(name = "access_notes") val accessNotes: String?
)
