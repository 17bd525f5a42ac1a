package app.common.util

import android.app.NotificationChannel

/**
 * Only has an effect if applied before the channel is registered with NotificationManager.
 */
val muteChannel = { channel: NotificationChannel ->
    // remove the channel's notification sound
    channel.setSound(null, null)
}
