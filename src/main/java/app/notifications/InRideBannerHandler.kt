/*
 * Forwards a fresh in-ride banner from push data to the trip stream instead of posting a
 * notification. show measures the age of "event_created_at" and, only when it is under a minute,
 * decodes "banner" with the Moshi instance from Koin and emits the converted model on
 * TripPositions.positions.
 */
package app.notifications

import app.crash.AlertSink
import app.core2.AppHolder
import app.stream.TripPositions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.Moshi
import app.drawing.AppUtils
import bike.cowboy.api.reponses.Banner
import java.time.Duration
import java.time.ZonedDateTime

class InRideBannerHandler : AlertSink {

    override fun canShow(notificationData: Map<String, String>): Boolean {
        return notificationData.containsKey("alert_type") && notificationData["alert_type"] == "in_ride_banner"
    }

    override fun show(notificationData: Map<String, String>) {
        val time = ZonedDateTime.parse(notificationData["event_created_at"])
        val minutesDiff = Duration.between(time, ZonedDateTime.now(time.zone)).toMinutes()

        // toMinutes truncates: an event 59 seconds old gives 0 and is emitted, one 61 seconds old
        // gives 1 and is dropped, and a future timestamp gives a negative value and is emitted.
        if(minutesDiff < 1) {
            val mapper = AppHolder.koin.get<Moshi>()
            val banner = mapper
                .adapter<Banner>(Banner::class.java, JsonUtil.NO_ANNOTATIONS, null)
                .fromJson(notificationData["banner"]!!)!!

            TripPositions.positions.onNext(
                with(AppUtils) { banner.toBannerModel() }
            )
        }
    }
}
