package app.notifications2

import notifications.NotificationSetting

/**
 * Simple wrapper around a [NotificationSetting] used by the notifications
 * settings list.
 */
class NotificationItem(
    val notification: NotificationSetting,
)
