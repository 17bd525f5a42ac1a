/*
 * Maps Nordic ConnectionObserver callbacks onto the client's stateSubject. Connecting gives
 * CONNECTING, ready gives CONNECTED, and a disconnect or a failed connect gives DISCONNECTED. For
 * reason 0x89 in either of those last two cases, connectToDevice is started again before
 * DISCONNECTED is published. Disconnects also record their parsed reason and the current time as
 * Crashlytics custom keys.
 */
package app.ble.gatt

import android.bluetooth.BluetoothDevice
import app.ble.ConnectionState
import app.battery.BatteryRepository
import app.lifecycle2.AppStateHolder
import logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.processors.BehaviorProcessor
import no.nordicsemi.android.ble.error.GattError
import no.nordicsemi.android.ble.observer.ConnectionObserver
import java.time.ZonedDateTime

/**
 * Turns the connection callbacks into state updates and, for one reason code, a reconnect.
 */
class ConnectionCallbacks(private val stateSubject: BehaviorProcessor<ConnectionState>, private val errorHandler: ClientRef) :
    ConnectionObserver {
    /**
     * Resolved from Koin on first use. The value is used only to decide whether the Crashlytics
     * keys are written.
     */
    private val lazyService = lazy(ServiceLocatorProvider.SECOND_SERVICE)

    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        Logger2.log("onDeviceDisconnected(${GattError.parseConnectionError(reason)})", "Bluetooth")

        when {
            // connectToDevice reads deviceInfo when called, so the client must still hold it here,
            // or this throws inside the callback.
            reason == 0x89 -> RxHelpers.subscribeCompletableLoggingErrors(errorHandler.bleClient.connectToDevice(), null)
        }

        service?.apply {
            val reasonText = GattError.parseConnectionError(reason)
            FirebaseCrashlytics.getInstance().setCustomKey(
                "bike.bluetooth.last_disconnect_reason",
                reasonText
            )
            FirebaseCrashlytics.getInstance().setCustomKey(
                "bike.bluetooth.last_disconnection",
                ZonedDateTime.now().toString()
            )
        }

        stateSubject.onNext(ConnectionState.DISCONNECTED)
    }

    private val service: BatteryRepository?
        get() = lazyService.value

    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {

        // The !! requires the app state processor to hold a value. Only the log line depends on
        // the app being active; the reconnect and DISCONNECTED happen either way.
        if (AppStateHolder.stateProcessor.value!!.isActive()) {
            Logger2.log(
                "onDeviceFailedToConnect(${GattError.parseConnectionError(reason)})",
                "Bluetooth"
            )
        }

        when {
            reason == 0x89 -> RxHelpers.subscribeCompletableLoggingErrors(errorHandler.bleClient.connectToDevice(), null)
        }

        stateSubject.onNext(ConnectionState.DISCONNECTED)
    }

    override fun onDeviceConnecting(device: BluetoothDevice) {
        stateSubject.onNext(ConnectionState.CONNECTING)
    }

    /**
     * Left empty because CONNECTED is published only from onDeviceReady.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
    }

    /**
     * CONNECTED is emitted once the services are discovered and initialized, so requests can run.
     */
    override fun onDeviceReady(device: BluetoothDevice) {
        stateSubject.onNext(ConnectionState.CONNECTED)
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
    }
}
