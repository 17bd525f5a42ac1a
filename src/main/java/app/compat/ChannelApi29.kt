package app.compat

import android.app.NotificationChannel
import androidx.annotation.RequiresApi

/** Notification channel settings that exist from Android 10 (API 29) on. */
@RequiresApi(29)
object ChannelApi29 {
    /** The channel's notifications never show as bubbles. */
    fun configure(channel: NotificationChannel) {
        channel.setAllowBubbles(false)
    }
}
