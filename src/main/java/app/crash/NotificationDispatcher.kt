/*
 * Payloads enter through dispatch, which rebuilds the handler chain on each call, notifies
 * analytics listeners and lets the first accepting handler show the alert. buildNotification
 * layers the payload's title and body on the settings from configureNotification, so notifications
 * built with it share one icon, colour and tap target.
 */
package app.crash

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import app.model.TrackRegistry
import app.core2.AppHolder
import logging.Logger2
import app.notifications.AutoUnlockAlertHandler
import app.notifications.CrashAlertHandler
import app.notifications.DefaultNotificationHandler
import app.notifications.MaintenanceReminderHandler
import app.notifications.TripHandler as ManualActionBanner
import app.notifications.InRideBannerHandler as RideAlertHandler
import app.notifications.SmartCompanionPillsHandler
import app.notifications.TechnicianReviewHandler
import app.notifications.TheftAlertHandler
import app.notifications.UnlockedBadgeHandler
import app.notifications.WeblinkHandler
import bike.cowboy.app.features.home.HomeActivity
import io.sentry.util.ContextHelpers

/**
 * App-level notification hub.
 *
 * Receives a decoded push payload, reports its receipt to the analytics listeners,
 * hands it to the first [AlertSink] in the ordered chain whose [AlertSink.canShow]
 * returns true and logs the receipt. Also builds the shared notification layout.
 */
class NotificationDispatcher {

    companion object NotificationFactory {

        @JvmStatic
        fun dispatch(context: Context, payload: Map<String, String>) {
            val chain = buildChain(context, payload)
            // getValue throws if "alert_type" is missing, so such a payload stops here: no
            // tracking, no handler and no log line.
            val alertType = payload.getValue("alert_type")

            // Every listener is told about the payload, whether or not a handler later accepts it.
            for (listener in TrackRegistry.listeners) {
                listener.track("event.notification.received", "type" to alertType)
            }

            // The search stops at the first handler whose canShow is true, so list order in
            // buildChain sets priority. If none accepts, nothing is shown.
            val handler = chain.firstOrNull { it.canShow(payload) }
            if (handler != null) {
                handler.show(payload)
            }

            // Runs after show, so an exception from a handler skips this log entry.
            Logger2.log("Received: type=${payload.getValue("alert_type")}", "Notification")
        }

        /**
         * Ordered handler chain; the first handler that accepts the payload wins.
         * The default handler is last.
         */
        private fun buildChain(context: Context, payload: Map<String, String>): List<AlertSink> {
            // Moving a handler earlier lets it claim payloads that a later handler would otherwise
            // show. Only TechnicianReviewHandler and WeblinkHandler get the payload at
            // construction.
            return listOf(
                RideAlertHandler(),
                SmartCompanionPillsHandler(),
                ManualActionBanner(),
                CrashAlertHandler(context),
                TheftAlertHandler(context),
                AutoUnlockAlertHandler(context),

                UnlockedBadgeHandler(context),
                TechnicianReviewHandler(context, payload),
                MaintenanceReminderHandler(context),
                WeblinkHandler(context, payload),

                DefaultNotificationHandler(context),
            )
        }

        /** Applies the shared small icon, priority, category, colour and tap intent. */
        fun configureNotification(builder: NotificationCompat.Builder, context: Context) {
            // The intent is built from AppHolder.context. The passed context is only used for the
            // theme colour lookup.
            val intent = Intent(AppHolder.context, HomeActivity::class.java)
            intent.putExtra("args", null as Parcelable?)
            intent.addFlags(268468224)
            // Request code 0 and the same intent are used on every call, so each notification
            // configured here gets a matching PendingIntent.
            val pendingIntent = PendingIntent.getActivity(AppHolder.context, 0, intent, 67108864)
            builder.setSmallIcon(2131231142)
            builder.setPriority(0)
            builder.setCategory("msg")
            builder.setColor(ContextHelpers.themeAttribute(2130968847, context))
            builder.setContentIntent(pendingIntent)
        }

        /** Builds an auto-cancelling big-text notification from the payload's title and body. */
        fun buildNotification(
            context: Context,
            payload: Map<String, String>,
            channelId: String,
            notificationType: String,
        ): NotificationCompat.Builder {
            // Indexing returns null for a missing key instead of throwing, unlike getValue in
            // dispatch.
            val title = payload["title"]
            val body = payload["body"]
            val builder = NotificationCompat.Builder(context, channelId)
            configureNotification(builder, context)
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setAutoCancel(true)
            val style = NotificationCompat.BigTextStyle()
            style.setBigContentTitle(title)
            style.bigText(body)
            builder.setStyle(style)
            // Using the type as group key groups notifications of the same type together.
            builder.setGroup(notificationType)
            return builder
        }
    }
}
