package app.notifications

import android.content.Context
import android.content.Intent
import bike.cowboy.app.features.safety.crash.CrashActivity
import androidx.core.app.NotificationCompat.Builder

/**
 * Crash alerts ("crash", also sent by the app itself when the bike reports a crash) open the crash
 * screen, which loads the current crash.
 */
class CrashAlertHandler(private val context: Context) : AlertNotificationHandler(
    context,
    "crash",
    "channel_id_crash",
    context.getString(2131952685),
    context.getString(2131952992),
) {
    override fun createIntent(notificationData: Map<String, String>): Intent =
        Intent(context, CrashActivity::class.java).apply {
            putExtra("args", CrashActivity.Args(null))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    override fun onNotifiedBuilder(builder: Builder, notificationData: Map<String, String>): Builder = builder

    override fun onNotified(notificationData: Map<String, String>) {
    }
}
