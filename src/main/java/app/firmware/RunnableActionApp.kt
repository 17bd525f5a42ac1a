/*
 * Runs one completion step chosen by type, casting target to the object that step needs, such as
 * ending an uploader's status stream, pushing a LOCKED battery state or unregistering a location
 * receiver. A target of the wrong class throws ClassCastException, and an unhandled type throws
 * IllegalArgumentException.
 */
package app.firmware

import app.ble.BikeBleManager
import app.evveren.BikeStateStore
import app.intercom.IntercomUnreadTracker
import app.model.CommunityFeature as StravaAuthorizedEvent
import app.model.TrackRegistry
import app.uart.BatteryConnectionState
import io.reactivex.rxjava3.functions.Action
import location.LocationDataSource as LocationTracker
import reporting.ErrorReporter

/**
 * Completion actions; the type selects the work done on the target.
 */
class RunnableAction(
    private val target: Any?,
    private val type: Int,
) : Action {
    override fun run() {
        when (type) {
            0 -> {
                val uploader = target as FirmwareUploader
                // Completing the subject ends the status stream for every subscriber, and no
                // values can follow.
                uploader.statusSubject.onComplete()
            }

            1 -> {
                val tracker = target as IntercomUnreadTracker
                // The tracker is its own listener, so this stops its unread-count updates.
                tracker.intercom.removeUnreadConversationCountListener(tracker)
            }

            2 -> {
                val store = target as BikeStateStore
                store.stateProcessor.onNext(BatteryConnectionState.LOCKED)
            }

            4 -> {
                val event = target as StravaAuthorizedEvent
                // Each registered listener gets the same event; with none registered, nothing is
                // tracked.
                for (listener in TrackRegistry.listeners) {
                    listener.track(
                        "action.settings.update",
                        "type" to "strava_authorized",
                        "valueUpdate" to "true",
                        "context" to event.trackingContext,
                    )
                }
            }

            6 -> {
                // A null callback is skipped, and the callback's result is discarded.
                @Suppress("UNCHECKED_CAST")
                val callback = target as (() -> Any?)?
                callback?.invoke()
            }

            7 -> {
                val manager = target as BikeBleManager
                manager.disconnecting = false
            }

            9 -> {
                val tracker = target as LocationTracker
                try {
                    // unregisterReceiver throws when the receiver is not registered; the catch
                    // keeps run from failing and reports the error instead.
                    tracker.context.unregisterReceiver(tracker.locationClient)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ErrorReporter.report(e)
                }
            }

            // Kinds 3, 5, 8 and 10 stay in leftout/: nothing constructs them and their classes
            // exist nowhere.
            else -> throw IllegalArgumentException("RunnableAction type $type")
        }
    }
}
