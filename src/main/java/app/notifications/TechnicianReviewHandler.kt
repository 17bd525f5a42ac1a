/*
 * Posts a technician review notification through the default flow and then reports a rating event
 * to every registered listener. The launch target is chosen from the map given to the constructor,
 * not from the map passed to show.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import app.model.TrackRegistry
import app.core2.AppHolder
import bike.cowboy.app.features.care.rating.TechnicianReviewActivity
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity

class TechnicianReviewHandler(context: Context, private val notificationData: Map<String, String>) :
    DefaultNotificationHandler(context) {

    override fun canShow(notificationData: Map<String, String>): Boolean {
        return notificationData.containsKey("alert_type") && notificationData["alert_type"] == "review_technician"
    }

    override fun show(notificationData: Map<String, String>) {
        super.show(notificationData)
        // Tracking runs after super.show whether or not a notification was posted, so data without
        // a title or body is still counted.
        for (listener in TrackRegistry.listeners) {
            listener.track("event.care.rating")
        }
    }

    override fun createIntent(): Intent {
        // With "appointment_id" set to "42" the review screen opens for appointment 42 with no
        // rating. A non-numeric id throws NumberFormatException, and a missing one opens the
        // service request screen instead.
        return if (notificationData["appointment_id"] != null)
            Intent(
                AppHolder.context, TechnicianReviewActivity::class.java
            ).also { it.putExtra(
                "args", TechnicianReviewActivity.Args(
                    appointmentId = notificationData["appointment_id"]?.toInt()!!,
                    // Opened from a notification, so no star is picked yet.
                    rating = 0
                )
            ) }
        else Intent(
            AppHolder.context, ServiceRequestActivity::class.java
        ).also { it.putExtra(
            "args", ServiceRequestActivity.Args()
        ) }
    }
}
