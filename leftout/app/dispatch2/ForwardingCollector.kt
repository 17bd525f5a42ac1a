/*
 * Routes each value of a collected flow to one of many unrelated targets, chosen by the integer
 * kind fixed at construction. emit casts target and value to the types that kind expects and
 * performs one action: updating a state holder, re-emitting into another flow, channel or Rx
 * emitter, rebuilding the ride notification, or storing a session. Kind 7 adds backpressure: the
 * collector suspends once the requested count reaches zero, until the continuation it stores is
 * resumed. A kind paired with the wrong target fails with a ClassCastException at the first
 * emitted value, not at construction.
 */
package app.dispatch2

import android.app.NotificationManager

import androidx.lifecycle.LiveDataScope

import bike.cowboy.coreui.State

import com.google.android.libraries.navigation.NavigationApi

import io.reactivex.rxjava3.core.ObservableEmitter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

import application.MainApplication
import app.lifecycle2.AppLifecycle
import bluetooth.BluetoothMonitor
import flowsupport.FlowHelpers
import indexing.IndexedItem
import logging.Logger
import nightmode.NightModeSettings
import paging.EventRelay
import paging.LoadStates
import pagingui.ItemsState
import reactive.SubscriptionState
import refresh.RefreshViewModel
import ridestate.RideNotifications
import ridestate.RideServiceState
import ridestatus.ActiveRide
import sessions.SessionInfo
import sessions.SessionTracker
import signals.SignalChannel
import support.CoroutineChecks
import viewmodels.StateViewModel

/**
 * Flow collector that hands each value to [target]; [kind] selects the operation.
 */
class ForwardingCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    /**
     * Both objects are cast again on every call. Any kind above 11 falls to the session branch, so
     * the caller must pair kind with a matching target.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Any Number is accepted and narrowed to Float, so an Int 3 reaches the receiver as
            // 3.0f.
            0 -> (target as FloatState).receiver.update((value as Number).toFloat())
            1 -> {
                val item = value as IndexedItem
                val relay = target as EventRelay
                // The item goes to the shared events first, and the controller records it only
                // after that suspending emit returns.
                relay.sharedEvents.emit(item)
                relay.controller.record(item)
            }
            2 -> (target as SignalChannel).offer(value as Unit)
            3 -> (target as ItemsState).loadState.setValue(value as LoadStates)
            4 -> (target as StateViewModel).dataLiveData.postValue(value as State)
            5 -> FlowHelpers.collectInto(value as Flow<*>, target as FlowCollector<Any?>)
            6 -> {
                value as AppLifecycle
                val scope = target as LiveDataScope<Any?>
                // The lifecycle value only triggers this branch. What the LiveData scope receives
                // is the value awaited from the night mode store.
                scope.emit(FlowHelpers.awaitValue(NightModeSettings.nightModeStore))
            }
            7 -> {
                val subscription = target as SubscriptionState
                subscription.subscriber.onNext(value)
                // The request count is decremented atomically. When it reaches zero or below, for
                // example going from 1 to 0, the collector parks instead of taking the next value.
                if (SubscriptionState.REQUESTED.decrementAndGet(subscription) <= 0L) {
                    // Suspends until resumed through PRODUCER
                    suspendCancellableCoroutine<Unit> {
                        // The continuation is stored so that resuming it lets collection go on.
                        SubscriptionState.PRODUCER.set(subscription, it)
                    }
                } else {
                    // While requests remain, the collector only checks its context for
                    // cancellation before returning.
                    CoroutineChecks.ensureActive(subscription.context)
                }
            }
            8 -> (target as ObservableEmitter<Any?>).onNext(value)
            9 -> {
                val state = value as RideServiceState
                // True only when the app is in the background while a ride is active.
                val backgroundOnly = state.appLifecycle == AppLifecycle.BACKGROUND && state.status == ActiveRide.INSTANCE
                // The notification stays posted while sharing, during an active ride or while
                // navigation is active. In every other state it is cancelled below.
                val keepAlive = state.sharing || state.status == ActiveRide.INSTANCE || state.navigation.isActive() || backgroundOnly
                val svc = target as MainApplication
                // The notification is rebuilt and stored for every state, whether or not it ends
                // up posted.
                RideNotifications.notification = RideNotifications.buildNotification(svc, state)
                // The navigation foreground service is asked to refresh its notification only
                // after its terms have been accepted.
                if (NavigationApi.areTermsAccepted(svc)) {
                    NavigationApi.getForegroundServiceManager(svc).updateNotification()
                }
                // notify and cancel use the same id, so a later state without keepAlive removes
                // the notification that is showing.
                if (keepAlive) {
                    (RideNotifications.notificationManager.value as NotificationManager).notify(9999, RideNotifications.notification)
                } else {
                    (RideNotifications.notificationManager.value as NotificationManager).cancel(9999)
                }
            }
            10 -> (target as RefreshViewModel).refreshTrigger.emit(value as Boolean)
            11 -> {
                val enabled = value as Boolean
                // Each toggle is logged before the new value is pushed to the Bluetooth state
                // subject.
                Logger.log(12, "Toggle Bluetooth state : " + enabled, "Bluetooth")
                (target as BluetoothMonitor).stateSubject.onNext(enabled)
            }
            else -> {
                // Reached by every kind not matched above. The tracker's current session is
                // replaced by the latest value.
                val session = value as SessionInfo
                (target as SessionTracker).current.set(session)
            }
        }
    }
}
