package bike.cowboy.api.models.cms

import json.Json
import json.JsonClass

/**
 * name is required and must not be null; access_notes may be null or left out.
 */
@JsonClass(generateAdapter = true)
data class RepairServiceCenter(
	@Json(name = "name") val name: String,
	@Json(name = "access_notes") val accessNotes: String?
)
