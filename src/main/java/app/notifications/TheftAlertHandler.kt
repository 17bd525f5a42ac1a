package app.notifications

import android.content.Context
import android.content.Intent
import app.map.controls.MapAlert
import app.theft.TheftStatusRepository
import bike.cowboy.app.features.theft_alerts.DalmeRoActivity
import java.time.ZonedDateTime
import androidx.core.app.NotificationCompat.Builder

/**
 * Theft alerts ("theft") post on "channel_id_theft", the channel whose settings the find my bike
 * screen opens, and open the theft alert.
 */
class TheftAlertHandler(private val context: Context) : AlertNotificationHandler(
    context,
    "theft",
    "channel_id_theft",
    context.getString(2131953025),
    context.getString(2131952319),
) {
    override fun createIntent(notificationData: Map<String, String>): Intent =
        Intent(context, DalmeRoActivity::class.java).apply {
            // The push carries when the bike was last seen, not where.
            val lastSeen = notificationData["event_created_at"]?.let { ZonedDateTime.parse(it) } ?: ZonedDateTime.now()
            putExtra("args", DalmeRoActivity.Args(lastSeen, null))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    override fun onNotifiedBuilder(builder: Builder, notificationData: Map<String, String>): Builder = builder

    /** The alert is kept, latest first, for the find my bike screen. */
    override fun onNotified(notificationData: Map<String, String>) {
        val alert = MapAlert(notificationData["title"], notificationData["body"])
        TheftStatusRepository.alerts.onNext(listOf(alert) + TheftStatusRepository.alerts.value.orEmpty())
    }
}
