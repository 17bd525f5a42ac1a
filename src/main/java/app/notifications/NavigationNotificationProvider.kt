package app.notifications

import android.app.Notification
import androidx.core.app.NotificationCompat
import app.core2.AppHolder
import app.crash.NotificationDispatcher
import bike.cowboy.app.R
import com.google.android.libraries.navigation.NotificationContentProvider

/**
 * Builds the foreground notification shown while the navigation service runs, on the in-ride
 * channel, silent and tapping through to the home screen.
 */
class NavigationNotificationProvider(private val kind: Int) : NotificationContentProvider {
    override fun getNotification(): Notification {
        val context = AppHolder.context
        val builder = NotificationCompat.Builder(context, "in_ride")
        NotificationDispatcher.configureNotification(builder, context)
        builder.setCategory(NotificationCompat.CATEGORY_NAVIGATION)
        builder.setOngoing(true)
        builder.setSilent(true)
        builder.setOnlyAlertOnce(true)
        builder.setContentTitle(context.getString(R.string.navigation_notification_title))
        return builder.build()
    }
}
