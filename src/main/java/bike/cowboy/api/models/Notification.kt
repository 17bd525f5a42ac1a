/*
 * Holds one notification setting as five required values; the JSON key "value" fills isOn and
 * "section_name" fills sectionName.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Notification(
    @Json(name = "type")
    val type: String,
    @Json(name = "value")
    val isOn: Boolean,
    @Json(name = "section_name")
    val sectionName: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String,
)
