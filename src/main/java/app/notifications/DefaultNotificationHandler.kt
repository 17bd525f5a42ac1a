/*
 * Fallback sink that posts a plain notification on the default channel for any data carrying a
 * title or body, opening the screen returned by createIntent. Subclasses inherit show and change
 * only the target screen through createIntent, or narrow which data they accept through canShow.
 */
package app.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.core2.AppHolder
import app.crash.AlertSink
import app.crash.NotificationDispatcher
import bike.cowboy.app.features.home.HomeActivity
import io.sentry.util.ContextHelpers

open class DefaultNotificationHandler(private val context: Context) : AlertSink {
    override fun show(notificationData: Map<String, String>) {

        val title = notificationData["title"]
        val message = notificationData["body"]

        // Posts only when at least one of title and body is non-empty, so a null title with an
        // empty body posts nothing.
        if (!title.isNullOrEmpty() || !message.isNullOrEmpty()) {

            val notificationManager = ContextHelpers.notificationManager(context)

            val builder = NotificationDispatcher.NotificationFactory.buildNotification(
                context,
                notificationData,
                channelId = "channel_id_default",
                notificationType = "group_push"
            )
                .apply {
                    setContentIntent(PendingIntent.getActivity(
                        context,
                        0,
                        createIntent(),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    ))
                    // Passing null removes any style on the builder, so the notification shows
                    // only its title and body text.
                    setStyle(null)
                }

            // The fixed id 1000 makes each default notification replace the previous one.
            notificationManager.notify(1000, builder.build())
        }
    }

    override fun canShow(notificationData: Map<String, String>): Boolean {
        return true
    }

    open fun createIntent(): Intent {
        // The home screen gets a null "args" extra, and the two flags start it in a new task with
        // the old task cleared.
        val intent = Intent(AppHolder.context, HomeActivity::class.java)
        intent.putExtra("args", null as Parcelable?)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return intent
    }
}
