/*
 * Runs one side effect per integer code when used as an RxJava Action, for example as a completion
 * callback. Code 0 refetches places from the API and hands them to PlacesResponseConsumer. Codes
 * 2, 4, 6 and 8 only write a log line. Codes 1, 3 and 11 push a value onto a shared subject. Codes
 * 5, 7, 9 and 10 send analytics, start refresh completables or refresh groups, and any unmatched
 * code signals a user refresh.
 */
package app.places

import account.UserRepository
import app.model.TrackRegistry as AnalyticsRegistry
import app.autounlock2.UnlockState
import app.crash.detection.CrashStatusHub
import app.events.EventHub
import app.handlers.TripStats
import logging.Logger2
import app.profile3.GroupRepository
import bike.cowboy.api.reponses.PlacesResponse
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action

class ActionDispatcher(@JvmField val action: Int) : Action {
    override fun run() {
        when (action) {
            0 -> {
                // The response is not returned here: doOnSuccess lets PlacesResponseConsumer
                // publish the lists, and subscribeSingleLoggingErrors starts the request, with
                // failures only logged.
                val single: Single<PlacesResponse> =
                    PlacesRepository.api()
                        .getPlaces()
                        .doOnSuccess(PlacesResponseConsumer)
                RxHelpers.subscribeSingleLoggingErrors(single, null)
            }
            // Subscribers of statusSubject receive an empty Optional as the next status.
            1 -> CrashStatusHub.statusSubject.onNext(java.util.Optional.empty<Any?>())
            2 -> Logger2.log("Requested", "Trips")
            3 -> UnlockState.enabledSubject.onNext(true)
            4 -> Logger2.log("Reset done", "DFU")
            5 -> {
                for (tracker in AnalyticsRegistry.listeners) {
                    tracker.track(
                        "action.settings.update",
                        Pair("type", "strava_authorized"),
                        Pair("valueUpdate", "false"),
                        Pair("context", "settings")
                    )
                }
            }
            6 -> Logger2.log("Finished DFCs fetching", "DFC")
            7 -> {
                // The two completables are subscribed separately rather than chained, so the user
                // refresh does not wait for the EventHub completable and a failure in one does not
                // stop the other.
                RxHelpers.subscribeCompletableLoggingErrors(EventHub.createCompletable(), null)
                RxHelpers.subscribeCompletableLoggingErrors(UserRepository.signalRefresh(), null)
            }
            8 -> Logger2.log("Post Update Refreshed Companion", "Component Update")
            9 -> GroupRepository.refreshGroups()
            10 -> GroupRepository.refreshGroups()
            11 -> TripStats.tripsUpdated.onNext(Unit)
            else -> RxHelpers.subscribeCompletableLoggingErrors(UserRepository.signalRefresh(), null)
        }
    }
}
