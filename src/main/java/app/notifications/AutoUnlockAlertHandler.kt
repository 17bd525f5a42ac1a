/*
 * Supplies the hooks AlertNotificationHandler calls for auto-unlock alerts: the tap intent, the
 * builder returned unchanged, and no extra work on notify.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import bike.cowboy.app.features.home.HomeActivity
import androidx.core.app.NotificationCompat.Builder

/**
 * Auto-unlock alerts ("auto_unlock") open the home screen.
 */
class AutoUnlockAlertHandler(private val context: Context) : AlertNotificationHandler(
    context,
    "auto_unlock",
    "channel_id_auto_unlock",
    context.getString(2131953000),
    context.getString(2131952991),
) {
    override fun createIntent(notificationData: Map<String, String>): Intent =
        Intent(context, HomeActivity::class.java).apply {
            // The "args" extra is put explicitly as null.
            putExtra("args", null as Parcelable?)
            // CLEAR_TASK together with NEW_TASK empties the existing task, so the home screen
            // opens as its only screen.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    override fun onNotifiedBuilder(builder: Builder, notificationData: Map<String, String>): Builder = builder

    override fun onNotified(notificationData: Map<String, String>) {
    }
}
