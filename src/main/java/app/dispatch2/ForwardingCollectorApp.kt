/*
 * Forwards values collected from flows into Compose state, channels, LiveData, Rx emitters, view
 * models and the ride notification, with one destination for each kind. Each instance pairs a
 * target with the kind that fits it. emit casts both on every value, so a mismatch shows at the
 * first emission. Kind 9 does more than forward: it rebuilds the ride notification, then posts or
 * cancels it.
 */
package app.dispatch2

import androidx.lifecycle.LiveDataScope

import bike.cowboy.coreui.State

import com.google.android.libraries.navigation.NavigationApi

import io.reactivex.rxjava3.core.ObservableEmitter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import app.bootstrap.BaseApplication as MainApplication
import androidx.compose.runtime.MutableFloatState as FloatState
import kotlinx.coroutines.channels.SendChannel as SignalChannel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import app.lifecycle2.AppLifecycle
import app.ble.BleConnectionManager as BluetoothMonitor
import logging.Logger2 as Logger
import app.nightmode.NightModeManager as NightModeSettings
import app.map.render.LeaderboardViewModel as RefreshViewModel
import app.flow.InRideNotification as RideNotifications
import app.flow.NotificationData as RideServiceState
import bike.state.LockState.UNLOCKED as ActiveRide
import app.jalbevik.ui.FindMyBikeViewModel as StateViewModel

/**
 * Flow collector that hands each value to [target]; [kind] selects the operation.
 */
class ForwardingCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    /**
     * Kind must match how target was built: a wrong pairing fails with a ClassCastException, and a
     * kind with no operation throws IllegalArgumentException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as FloatState).floatValue = (value as Number).toFloat()
            // trySend never suspends; a full or closed channel drops the signal.
            2 -> (target as SignalChannel<Unit>).trySend(value as Unit)
            4 -> (target as StateViewModel).dataLiveData.postValue(value as State<*>)
            // Suspends until the given flow completes, passing all its values on before this
            // collector takes the next one.
            5 -> (target as FlowCollector<Any?>).emitAll(value as Flow<Any?>)
            6 -> {
                // The lifecycle value only triggers the step. Each emission reads the night mode
                // store's first value afresh and emits it into the LiveData scope.
                value as AppLifecycle
                val scope = target as LiveDataScope<Any?>
                scope.emit(NightModeSettings.nightModeStore.first())
            }
            8 -> (target as ObservableEmitter<Any?>).onNext(value)
            9 -> {
                val state = value as RideServiceState
                val backgroundOnly = state.appLifecycle == AppLifecycle.BACKGROUND && state.status == ActiveRide
                // The notification stays posted while sharing, while the bike is unlocked or while
                // navigation has info; otherwise it is cancelled under the same id.
                val keepAlive = state.isSharing || state.status == ActiveRide || state.navigation.hasInfo() || backgroundOnly
                val svc = target as MainApplication
                RideNotifications.notification = RideNotifications.buildNotification(svc, state)
                // The navigation foreground service's notification is refreshed only once the
                // navigation terms are accepted.
                if (NavigationApi.areTermsAccepted(svc)) {
                    NavigationApi.getForegroundServiceManager(svc).updateNotification()
                }
                if (keepAlive) {
                    RideNotifications.rideState().notify(9999, RideNotifications.notification)
                } else {
                    RideNotifications.rideState().cancel(9999)
                }
            }
            10 -> (target as RefreshViewModel).refreshTrigger.emit(value as Boolean)
            11 -> {
                // The new Bluetooth state is logged before it goes to the connection state
                // subject.
                val enabled = value as Boolean
                Logger.log("Toggle Bluetooth state : " + enabled, "Bluetooth")
                (target as BluetoothMonitor).connectionState.onNext(enabled)
            }
            else -> throw IllegalArgumentException("No operation for kind $kind")
        }
    }
}
