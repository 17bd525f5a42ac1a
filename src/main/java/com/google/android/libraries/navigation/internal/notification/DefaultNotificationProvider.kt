package com.google.android.libraries.navigation.internal.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.libraries.navigation.internal.icons.IconResources
import com.google.android.libraries.navigation.internal.xd.`as`
import androidx.core.app.NotificationCompat.Builder as M_2

class DefaultNotificationProvider(private val application: Application): NotificationProvider {
    private var channelId: String? = null
    var cachedNotification: Notification? = null
    var contentIntent: Intent? = null
    var title: String? = null

    /** Returns the cached notification, creating it first if there is none. */
    override val notification: Notification
        get() {
            // The notification is built once and then reused. Later changes to title or
            // contentIntent take effect only after clearNotification.
            if (cachedNotification == null) {
                val builder = createBuilderWithNotificationChannel(application)
                builder.setContentTitle(`as`.b(title))
                builder.setSmallIcon(IconResources.notificationIcon)
                contentIntent?.let {
                    // From API 31 a PendingIntent must state its mutability or creation throws.
                    // Older versions pass no flag.
                    builder.setContentIntent(PendingIntent.getActivity(
                        application,
                        0 /* requestCode */,
                        it,
                        // A pre-release S build is treated like S.
                        if (Build.VERSION.SDK_INT >= 31
                            || (Build.VERSION.SDK_INT >= 30 && z1.b_2.a("S", Build.VERSION.CODENAME))
                        ) PendingIntent.FLAG_IMMUTABLE else 0
                    ))
                }
                cachedNotification = builder.build()
            }
            // The value is non-null here because it was either already cached or assigned just
            // above.
            return cachedNotification!!
        }

    /**
     * Resets the notification object to force it to be created for the next call.
     * You will need to call this method if you update the notification title to ensure the
     * OS uses the updated title name.
     */
    fun clearNotification() {
        cachedNotification = null
    }

    private fun createBuilderWithNotificationChannel(context: Context): M_2 {
        // The channel is registered on the first build only. Every later builder reuses the stored
        // id.
        if (channelId == null) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "default", "Default persistent notification",
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
            channelId = channel.id
        }
        return M_2(context, channelId)
    }
}
