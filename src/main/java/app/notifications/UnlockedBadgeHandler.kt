/*
 * Posts unlocked badge alerts through the default notification flow and opens the latest badges
 * screen, adding no task flags or extras to the intent.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.community.badges.latest.LatestBadgesActivity

class UnlockedBadgeHandler(context: Context) : DefaultNotificationHandler(context) {

    override fun canShow(notificationData: Map<String, String>): Boolean {
        return notificationData.containsKey("alert_type") && notificationData["alert_type"] == "unlocked_badge"
    }

    override fun createIntent(): Intent {
        return Intent(
            AppHolder.context,
            LatestBadgesActivity::class.java
        )
    }
}
