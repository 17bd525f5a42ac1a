package app.ble.gatt

import android.bluetooth.BluetoothDevice
import app.ble.ConnectionState
import app.battery.BatteryRepository
import app.format.DateTimeText
import app.lifecycle2.AppStateHolder
import logging.Logger2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.sentry.k_2
import java.time.ZonedDateTime

/**
 * Turns disconnect and connect-failure callbacks into state updates and, for one reason code, a
 * reconnect.
 */
class ConnectionCallbacks(private val stateSubject: BehaviorProcessor<ConnectionState>, private val errorHandler: ClientRef) {
    private val lazyService = lazy(ServiceLocatorProvider.SECOND_SERVICE)

    fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        Logger2.log("onDeviceDisconnected(${k_2.h(reason)})", "Bluetooth")

        when {
            // For this reason code a reconnect is started fire-and-forget. It is not awaited
            // before DISCONNECTED is emitted.
            reason == 0x89 -> e_2.H(errorHandler.bleClient.connectToDevice(), null)
        }

        // The first access resolves the repository from Koin. The custom keys are recorded only
        // when it is non-null.
        service?.apply {
            val reasonText = k_2.h(reason)
            d_2.a?.addCustomKey(
                reasonText,
                "bike.bluetooth.last_disconnect_reason"
            )
            d_2.a?.addCustomKey(
                DateTimeText.format(ZonedDateTime.now()),
                "bike.bluetooth.last_disconnection"
            )
        }

        // DISCONNECTED is emitted last, after any reconnect has been started.
        stateSubject.onNext(ConnectionState.DISCONNECTED)
    }

    private val service: BatteryRepository?
        get() = lazyService.value

    fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {

        // The !! throws when no app state is held. Logging happens only while that state is
        // active.
        if (AppStateHolder.stateProcessor.value!!.isActive()) {
            Logger2.log(
                "onDeviceFailedToConnect(${k_2.h(reason)})",
                "Bluetooth"
            )
        }

        when {
            reason == 0x89 -> e_2.H(errorHandler.bleClient.connectToDevice(), null)
        }

        stateSubject.onNext(ConnectionState.DISCONNECTED)
    }
}
