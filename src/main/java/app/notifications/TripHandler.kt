/*
 * Turns a "trip" alert into a call to TripStats.shareTripUrl without posting any notification.
 */
package app.notifications

import app.crash.AlertSink
import app.handlers.TripStats
import org.json.JSONObject

class TripHandler : AlertSink {
    override fun canShow(notificationData: Map<String, String>): Boolean {
        return notificationData.containsKey("alert_type") && notificationData["alert_type"] == "trip"
    }

    override fun show(notificationData: Map<String, String>) {
        // The "bike" and "trip" entries hold JSON objects, and a missing "id" makes getInt or
        // getLong throw JSONException.
        val bikeId = JSONObject(notificationData["bike"]).getInt("id")
        val tripId = JSONObject(notificationData["trip"]).getLong("id")

        TripStats.shareTripUrl(bikeId, tripId)
    }
}
