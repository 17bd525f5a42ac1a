/*
 * Wraps one UserSettingsItems as the required, non-null JSON property settings.
 */
package bike.cowboy.api.models.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsRequest(
    @Json(name = "settings")
    val userSettings: UserSettingsItems
)
