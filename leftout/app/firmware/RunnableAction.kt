/*
 * Runs one of eleven completion steps, chosen by an integer type, and casts the stored target to
 * the class that step needs. Callers pair a type with a matching target. For example,
 * FirmwareUploader passes itself with type 0 to doOnComplete. A mismatched pair fails with
 * ClassCastException when the action runs. Types other than 0 to 9 fall through to the
 * RegisterWriteTask branch.
 */
package app.firmware

import analytics.StravaAuthorizedEvent
import app.model.TrackRegistry
import app.evveren.BusyState
import app.bikestate.LockState
import app.bikestate.RequestQueue
import app.commands.ResetCommand
import app.location.LocationTracker
import app.lock.LockController
import app.modbus.ModbusRequest
import app.registers.RegisterWriteTask
import app.intercom.IntercomUnreadTracker
import app.tasks2.ReceiverRegistry
import app.update.ComponentUpdater
import com.bumptech.glide.e_2
import datastore.capitalize
import dfu.Finished
import app.asi.ResetSession
import io.reactivex.rxjava3.functions.Action
import logging.Logger2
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
                // Completing the subject lets FirmwareUploader's merged stream end, because merge
                // completes only after both this subject and the chunk stream have completed.
                uploader.statusSubject.onComplete()
            }

            1 -> {
                val tracker = target as IntercomUnreadTracker
                tracker.intercom.removeUnreadConversationCountListener(tracker)
            }

            2 -> {
                val controller = target as LockController
                controller.lockState.onNext(LockState.LOCKED)
            }

            3 -> {
                val controller = (target as ResetSession).controller
                controller.value.setUpdating(false)
                // Because andThen subscribes to resume only when the reset chain completes, an
                // error in the reset chain means resume never runs.
                val completable = ResetCommand().execute().S().A().andThen(controller.value.resume())
                e_2.H(completable, null)
            }

            4 -> {
                val event = target as StravaAuthorizedEvent
                for (listener in TrackRegistry.listeners) {
                    listener.track(
                        "action.settings.update",
                        "type" to "strava_authorized",
                        "valueUpdate" to "true",
                        "context" to event.trackingContext,
                    )
                }
            }

            5 -> {
                val queue = target as RequestQueue
                queue.sending = false
                // peek leaves the request at the head of the pending queue. An empty queue yields
                // null, and then nothing is emitted.
                val request = queue.pending.peek() as ModbusRequest?
                if (request != null) {
                    queue.requests.onNext(request)
                }
            }

            6 -> {
                // A null target skips the call.
                @Suppress("UNCHECKED_CAST")
                val callback = target as (() -> Any?)?
                callback?.invoke()
            }

            7 -> {
                val state = target as BusyState
                state.busy = false
            }

            8 -> {
                val updater = target as ComponentUpdater
                Logger2.log(12, "Successful update of the " + capitalize(updater.component.type), "Component Update")
                val states = updater.states
                // Finished is emitted before completion so that subscribers see the final state.
                states.onNext(Finished)
                states.onComplete()
            }

            9 -> {
                val tracker = target as LocationTracker
                try {
                    ReceiverRegistry.unregister(tracker.context, tracker.locationReceiver)
                } catch (e: Throwable) {
                    // Failures to unregister are printed and reported but not rethrown, so the
                    // action itself still completes normally.
                    e.printStackTrace()
                    ErrorReporter.report(e)
                }
            }

            else -> {
                val task = target as RegisterWriteTask
                val progress = task.progress
                // Reports full progress, then completes the progress stream.
                progress.onNext(100)
                progress.onComplete()
            }
        }
    }
}
