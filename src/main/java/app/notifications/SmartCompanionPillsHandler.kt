/*
 * Accepts "smart_companion_pills" alerts, and its empty show means accepted data posts nothing.
 */
package app.notifications

import app.crash.AlertSink

class SmartCompanionPillsHandler : AlertSink {
    override fun canShow(notificationData: Map<String, String>): Boolean {
        return notificationData.containsKey("alert_type") && notificationData["alert_type"] == "smart_companion_pills"
    }

    override fun show(notificationData: Map<String, String>) {
    }
}
