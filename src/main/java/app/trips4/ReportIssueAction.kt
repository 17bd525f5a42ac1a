/*
 * Reports a trip issue when invoked. It sends a report-issue event to every registered tracker,
 * logs the trip id to Intercom, sends a get-help event, then opens the Intercom messages space,
 * returning Unit.
 */
package app.trips4

import app.model.TrackRegistry
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

class ReportIssueAction(val owner: TripBottomSheet, val trip: TripRenderer) : Function0<Any?> {
    override fun invoke(): Any {
        val screen = owner.screenName
        for (tracker in TrackRegistry.listeners) {
            // When the owner has no screen name, the tracked "screen" value is null.
            tracker.track("action.trips.report_issue", "screen" to screen?.name)
        }
        Intercom.client().logEvent("Trip issue reported", mapOf("TripId" to trip.trip.id))
        for (tracker in TrackRegistry.listeners) {
            tracker.track("action.get_help", "feature" to null, "context" to "trips")
        }
        Intercom.client().present(IntercomSpace.Messages)
        return Unit
    }
}
