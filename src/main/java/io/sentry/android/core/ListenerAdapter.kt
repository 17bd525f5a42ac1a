/*
 * Routes many unrelated callback interfaces through one class. Each instance pairs a target object
 * with a kind code, and every overridden method casts the target to the type it expects. Where
 * several behaviours share a method, it branches on kind. Android menu, fragment-result and
 * permission callbacks, Sentry scope callbacks, RxJava Single and Completable subscriptions,
 * stream mapping and consumption, and success listeners all land here. No state is kept beyond the
 * two constructor fields, so each instance must be built with a kind and target that match the
 * method that will be called; a mismatch throws a ClassCastException at the cast.
 */
package io.sentry.android.core

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.q1_2
import androidx.fragment.app.i0_2
import bike.cowboy.app.features.onboarding.authentication.AuthenticationFragment
import bike.cowboy.app.features.trips.history.TripHistoryFragment
import bike.cowboy.app.features.troubleshooting.TroubleshootingActivity
import bike.cowboy.app.features.troubleshooting.TroubleshootingActivity.SearchStateObserver
import bridge.CompletableCallback
import bridge.SingleDataCallback
import bridge.SingleFailCallback
import bridge.SingleResultCallback
import callbacks.ItemListener
import camera.CameraPermissionRequester
import camera.PermissionDialogAction
import clicks.ClickHandler
import common.MenuHandler
import common.Strings
import compat.PermissionRationale
import dialogs.DialogBuilder
import diagnostics.TroubleshootingViewModel
import extensions.BooleanExtensions
import handlers.ValueHandler
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.sentry.K0_2
import io.sentry.L0_2
import livedata.LiveDataObservers
import outcomes.OutcomeCallback
import payloads.Payload
import presenters.DialogPresenter
import results.ResultHandler
import search.SearchState
import sessions.EventGDTLogger
import sessions.SessionEvent
import sessions.SessionEvents
import sinks.EventSink
import sources.StreamSources
import streams.StreamConsumer
import streams.StreamMapper
import streams.StreamSource
import tasks.SuccessListener
import transport.EventTransformer
import transport.TransportEvent
import ui.ScreenState
import java.util.Date
import java.util.Locale

/**
 * Shared callback implementation; [kind] selects which behaviour runs and
 * [target] holds the object that behaviour works on.
 */
class ListenerAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    L0_2,
    StreamMapper,
    SingleOnSubscribe<Any?>,
    CompletableOnSubscribe,
    i0_2,
    ValueHandler,
    ItemListener,
    ResultHandler,
    q1_2,
    ClickHandler,
    OutcomeCallback,
    StreamConsumer,
    SuccessListener
{
    // Delegates the click to the MenuHandler held in target and returns its Boolean answer
    // unchanged.
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val handler = target as MenuHandler
        return handler.handle(item)
    }

    // Three behaviours are chosen by kind: 17 reacts to a permission result for the trip history
    // screen, 19 handles the camera permission result, and any other kind ignores data and starts
    // observing the troubleshooting search state.
    override fun e(data: Any?) {
        if (kind != 17) {
            if (kind != 19) {
                val activity = target as TroubleshootingActivity
                val liveData = (activity.viewModel.value as TroubleshootingViewModel).searchState()
                val arrayOfStates = arrayOf<SearchState>()
                // Registers the observer with the activity, and the observer starts from an empty
                // SearchState array.
                LiveDataObservers.observe(liveData, activity, SearchStateObserver(arrayOfStates, activity))
            } else {
                // For kind 19, data must be a non-null Boolean; a null here throws at the cast.
                val it = data as Boolean
                val r = target as CameraPermissionRequester
                if (it) {
                    r.onGranted.invoke()
                } else {
                    val context = r.activity
                    // When permission is denied, the dialog built depends on what
                    // PermissionRationale.shouldShow reports for the camera permission.
                    val showRationale = PermissionRationale.shouldShow(context, "android.permission.CAMERA")
                    val presenter = r.dialogPresenter
                    // Both branches set the title and message in the same way and differ only in
                    // the final button. This branch calls prepare and wires PermissionDialogAction
                    // with code 1; the other wires code 0 onto a button built by a helper.
                    if (showRationale) {
                        val dialog = DialogBuilder(context, null, 2, null)
                        DialogBuilder.title(dialog, Strings.cby_common_error, null, 2)
                        DialogBuilder.message(dialog, Strings.cby_common_error_default, null, 6)
                        DialogBuilder.title(
                            dialog,
                            com.google.android.libraries.navigation.internal.kd.A_2.k(
                                Strings.cby_common_ok, dialog, null, 6, 2131952178
                            ),
                            null,
                            2
                        )
                        DialogBuilder.message(dialog, 2131952203, null, 6)
                        dialog.prepare()
                        DialogBuilder.positiveButton(dialog, 2131952177, PermissionDialogAction(r, 1), 2)
                        // Each branch hands its dialog to the requester's presenter, so a single
                        // dialog is shown for each denied result.
                        DialogPresenter.show(presenter, dialog, null, 6)
                    } else {
                        val dialog2 = DialogBuilder(context, null, 2, null)
                        DialogBuilder.title(dialog2, Strings.cby_common_error, null, 2)
                        DialogBuilder.message(dialog2, Strings.cby_common_error_default, null, 6)
                        DialogBuilder.title(
                            dialog2,
                            com.google.android.libraries.navigation.internal.kd.A_2.k(
                                Strings.cby_common_ok, dialog2, null, 6, 2131952178
                            ),
                            null,
                            2
                        )
                        DialogBuilder.positiveButton(
                            dialog2,
                            com.google.android.libraries.navigation.internal.kd.A_2.j(
                                2131952203, dialog2, null, 6, 2131952448
                            ),
                            PermissionDialogAction(r, 0),
                            2
                        )
                        DialogPresenter.show(presenter, dialog2, null, 6)
                    }
                }
            }
        } else {
            val fragment = target as TripHistoryFragment
            // Unlike kind 19, the Boolean cast here accepts null, which is passed to isTrue rather
            // than failing.
            if (BooleanExtensions.isTrue(data as Boolean?)) {
                fragment.onPermissionGranted()
            }
        }
    }

    // Receives a scope and, by kind, updates its app context (0), copies a session time into the
    // target (1), or runs a locked identity check on the scope (any other kind).
    override fun c(scope: K0_2) {
        when (kind) {
            0 -> {
                // Records the current screen as the app context's only view name.
                val contexts = scope.n
                // Reuses the existing app context entry when present; otherwise it creates one and
                // stores it under "app" so later reads find it.
                var app = contexts.l(io.sentry.protocol.a_2::class.java, "app") as io.sentry.protocol.a_2?
                if (app == null) {
                    app = io.sentry.protocol.a_2()
                    contexts.put("app", app)
                }
                val screen = target as String?
                app.G0 = if (screen == null) null else mutableListOf(screen)
                // Each scope observer then receives the whole updated contexts map, so the change
                // reaches every registered observer.
                for (observer in scope.i.getScopeObservers()) {
                    observer.a(contexts)
                }
            }

            1 -> {
                val watcher = target as N_2
                // Writes only while the target's value is still zero, so the first session time
                // seen is kept and later calls leave it unchanged.
                if (watcher.b.get() == 0L) {
                    val session = scope.j
                    if (session != null) {
                        val timestamp = session.b
                        val cloned = timestamp?.clone()
                        // A null session date gives a null clone and skips the write; a date 1000
                        // ms after the epoch stores 1000.
                        if (cloned != null) {
                            watcher.b.set((session.b?.clone() as Date).time)
                        }
                    }
                }
            }

            else -> {
                val listener = target as io.sentry.android.core.internal.gestures.d_2
                // The comparison and the call both happen under the lock on scope.l, so other code
                // holding that lock cannot change scope.a between them.
                synchronized(scope.l) {
                    if (scope.a === listener.C0) {
                        scope.a()
                    }
                }
            }
        }
    }

    // Ignores both arguments and runs the stored no-argument function.
    override fun m(eventId: Int, data: Any?) {
        (target as () -> Unit).invoke()
    }

    override fun g(result: Bundle, requestKey: String) {
        val fragment = target as AuthenticationFragment
        // API 33 and above read the locale through the helper; older releases read the
        // serializable extra keyed EXTRA_LOCALE directly.
        val locale = if (Build.VERSION.SDK_INT >= 33) {
            androidx.appcompat.app.b_2.l(result) as Locale?
        } else {
            result.getSerializable("EXTRA_LOCALE") as Locale?
        }
        // A missing locale leaves the phone coordinator untouched.
        if (locale != null) {
            fragment.phoneCoordinator.selectLocale(locale)
        }
    }

    // Ignores the incoming value and always returns a source built from the target ScreenState.
    override fun n(data: Any?): StreamSource {
        return StreamSources.of(target as ScreenState)
    }

    // Kind 11 returns each TransportEvent unchanged. Every other kind encodes a SessionEvent to
    // JSON, logs it at debug level and returns its UTF-8 bytes, so an encoded string of 20 ASCII
    // characters becomes 20 bytes.
    override fun apply(data: Any?): Any? {
        if (kind != 11) {
            data as SessionEvent
            target as EventGDTLogger
            val json = SessionEvents.SESSION_EVENT_ENCODER.encode(data)
            Log.d("EventGDTLogger", "Session Event: $json")
            return json.toByteArray(Charsets.UTF_8)
        }
        data as TransportEvent
        target as EventTransformer
        return data
    }

    // Kinds 6 and 7 connect a request's callbacks to the emitter; any other kind treats target as
    // a function and passes the emitter to it.
    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            6 -> {
                val request = target as no.nordicsemi.android.ble.z_2
                // Registers variants 2 and 3 of CompletableCallback on the same emitter.
                request.a(CompletableCallback(emitter, 2)).c(CompletableCallback(emitter, 3))
            }

            7 -> {
                val request = target as no.nordicsemi.android.ble.r_2
                // Fields are assigned directly, and the callbacks use variants 0 and 1, distinct
                // from the 2 and 3 used by kind 6.
                request.s = true
                request.q = 3
                request.r = 1000
                request.g = CompletableCallback(emitter, 0)
                request.h = CompletableCallback(emitter, 1)
            }

            else -> {
                (target as (CompletableEmitter) -> Unit).invoke(emitter)
            }
        }
    }

    // Kinds 4 and 5 attach a success callback and a failure callback to a request, using failure
    // variants 0 and 1 respectively; other kinds pass the emitter to the target function.
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        when (kind) {
            4 -> {
                val request = target as no.nordicsemi.android.ble.u_2
                request.n = SingleDataCallback(emitter)
                request.h = SingleFailCallback(emitter, 0)
            }

            5 -> {
                val request = target as no.nordicsemi.android.ble.v_2
                request.n = SingleResultCallback(emitter)
                request.h = SingleFailCallback(emitter, 1)
            }

            else -> {
                (target as (SingleEmitter<Any?>) -> Unit).invoke(emitter)
            }
        }
    }

    // Forwards the success value unchanged to the stored one-argument function.
    override fun onSuccess(data: Any?) {
        (target as (Any?) -> Unit).invoke(data)
    }

    // Each accepted value must be a Payload and is sent to the target EventSink; values of other
    // types throw at the cast.
    override fun accept(data: Any?) {
        data as Payload
        target as EventSink
        target.send(data)
    }
}
