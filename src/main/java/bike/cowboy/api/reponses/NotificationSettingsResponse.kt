package bike.cowboy.api.reponses

import Ej.o_2
import Ej.s_2
import bike.cowboy.api.models.Notification

/**
 * The JSON key "notification_settings" differs from the property name notifications.
 */
@s_2(generateAdapter = true)
class NotificationSettingsResponse(
    @o_2(name = "notification_settings") val notifications: List<Notification>,
)
