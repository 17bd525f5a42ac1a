/*
 * Wraps the Notification list that arrives under the JSON key notification_settings as
 * notifications.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.Notification

@JsonClass(generateAdapter = true)
class NotificationSettingsResponse(
    @Json(name = "notification_settings") val notifications: List<Notification>,
)
