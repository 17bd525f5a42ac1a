/*
 * Posts a system notification for one alert type and lets subclasses choose its target and final
 * shape. canShow accepts data only when its "alert_type" equals the constructor's alertType. show
 * first ensures the channel exists, asks createIntent for the launch intent, and builds a base
 * notification from the "title" and "body" entries. It then hands that builder to
 * onNotifiedBuilder: a null result posts nothing, otherwise onNotified runs before the
 * notification is posted.
 */
package app.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.crash.AlertSink
import app.crash.NotificationDispatcher
import app.drawing.AppUtils
import io.sentry.util.ContextHelpers
import androidx.core.app.NotificationCompat.Builder

abstract class AlertNotificationHandler(
    private val context: Context,
    private val alertType: String,
    private val channelId: String,
    private val channelName: String,
    private val channelDescription: String,
) : AlertSink {

    abstract fun createIntent(notificationData: Map<String, String>): Intent

    final override fun show(notificationData: Map<String, String>) {
        AppUtils.createNotificationChannel2(context, channelId, channelName, channelDescription) {
        }
        val intent = createIntent(notificationData)
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching pending intent is reused with
        // its extras replaced by this intent's, and FLAG_IMMUTABLE stops the receiver from
        // changing it.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val extras = pendingIntent

        val title = notificationData["title"]
        val message = notificationData["body"]

        val builder = NotificationDispatcher.NotificationFactory.buildNotification(
            context,
            notificationData,
            channelId,
            alertType
        ).apply {
            setContentTitle(title)
            setContentText(message)

            setPriority(2)
            // 2130968847 is the theme color attribute used for the notification light
            setLights(ContextHelpers.themeAttribute(2130968847, context), 50, 300)
            setVibrate(longArrayOf(50, 200, 50, 200, 50, 200, 50, 200))
            setAutoCancel(true)
            setCategory("alarm")
            setDefaults(1)
            setSilent(false)
        }

        // Allow each subclass to build on top of the base style; a null builder skips the notification
        val notification = onNotifiedBuilder(builder, notificationData)?.apply {
            // The content intent is set after the subclass hook, so any content intent a subclass
            // puts on the builder it returns is replaced here.
            setContentIntent(extras)
        }

        if (notification != null) {
            onNotified(notificationData)

            // The id is the alert type's hash, so a second alert of the same type replaces the
            // first in the tray.
            ContextHelpers.notificationManager(context).notify(
                alertType.hashCode(),
                notification.build()
            )
        }
    }


    abstract fun onNotifiedBuilder(
        builder: Builder,
        notificationData: Map<String, String>,
    ): Builder?


    abstract fun onNotified(notificationData: Map<String, String>)

    final override fun canShow(notificationData: Map<String, String>): Boolean {
        return notificationData.containsKey("alert_type") && notificationData["alert_type"] == alertType
    }
}
