/*
 * Posts maintenance reminders through the default notification flow, accepting the three reminder
 * alert types and opening the maintenance reminders screen.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.care.maintenance_reminders.MaintenanceRemindersActivity

class MaintenanceReminderHandler(context: Context) : DefaultNotificationHandler(context) {

    private val maintenanceTypes = listOf(
        "maintenance_soon",
        "maintenance_today",
        "maintenance_overdue",
    )

    override fun canShow(notificationData: Map<String, String>): Boolean {
        return notificationData.containsKey("alert_type") && maintenanceTypes.contains(notificationData["alert_type"])
    }

    /**
     * Unlike the base intent, this one adds no task flags and no "args" extra.
     */
    override fun createIntent(): Intent {
        return Intent(
            AppHolder.context,
            MaintenanceRemindersActivity::class.java
        )
    }
}
