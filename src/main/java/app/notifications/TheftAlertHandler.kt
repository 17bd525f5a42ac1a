package app.notifications

import android.content.Context
import android.content.Intent
import app.map.controls.MapAlert
import app.theft.TheftStatusRepository
import bike.cowboy.app.features.find_my_bike.JalbeVikActivity
import androidx.core.app.NotificationCompat.Builder as M_2

/**
 * Theft alerts ("theft") post on "channel_id_theft", the channel whose settings the find my bike
 * screen opens, and open find my bike.
 */
class TheftAlertHandler(private val context: Context) : AlertNotificationHandler(
    context,
    "theft",
    "channel_id_theft",
    context.getString(2131953025),
    context.getString(2131952319),
) {
    override fun createIntent(notificationData: Map<String, String>): Intent =
        Intent(context, JalbeVikActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    override fun onNotifiedBuilder(builder: M_2, notificationData: Map<String, String>): M_2 = builder

    /** The alert is kept, latest first, for the find my bike screen. */
    override fun onNotified(notificationData: Map<String, String>) {
        val alert = MapAlert(notificationData["title"], notificationData["body"])
        TheftStatusRepository.alerts.onNext(listOf(alert) + TheftStatusRepository.alerts.value.orEmpty())
    }
}
