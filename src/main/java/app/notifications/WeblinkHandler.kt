/*
 * Posts a default notification that opens the "weblink" URL in a viewer, accepting any data with
 * that entry whatever its alert type.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import datastore.isNotEmptyString

class WeblinkHandler(context: Context, private val notificationData: Map<String, String>) :
    DefaultNotificationHandler(context) {

    companion object;

    override fun canShow(notificationData: Map<String, String>): Boolean {
        return notificationData.containsKey("weblink") && notificationData["weblink"].isNotEmptyString()
    }

    /**
     * The URL comes from the constructor's map, so if that map lacks "weblink" the !! throws even
     * when canShow passed.
     */
    override fun createIntent(): Intent {
        return Intent(
            Intent.ACTION_VIEW, Uri.parse(notificationData["weblink"]!!)
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
