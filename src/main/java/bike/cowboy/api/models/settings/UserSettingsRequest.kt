package bike.cowboy.api.models.settings

import Ej.Json
import Ej.JsonClass

/**
 * The settings object is required and has no default.
 */
@JsonClass(generateAdapter = true)
data class UserSettingsRequest(
    @Json(name = "settings")
    val userSettings: UserSettingsItems
)
