/*
 * Tracks whether Bluetooth is switched on and wraps device connects. The constructor first seeds
 * connectionState with the adapter's current enabled flag. It then launches a collector on the app
 * scope that feeds BluetoothStateMonitor's bluetoothEnabled flow through ForwardingCollector, with
 * BatteryCoroutineLambda handling errors. observeState exposes that processor as an Observable.
 * connect brackets bleClient.connectDevice with setPaused calls.
 */
package app.ble

import android.bluetooth.BluetoothDevice
import app.battery3.BatteryCoroutineLambda
import app.ble.gatt.BluetoothStateMonitor
import app.core2.AppHolder
import app.dispatch2.ForwardingCollector
import reporting.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import kotlinx.coroutines.launch
import logging.Logger2

class BleConnectionManager(
    val bleClient: BleClient
) {
    val connectionState: BehaviorProcessor<Boolean> = BehaviorProcessor.create()

    init {
        // The adapter is only fetched when isEnabled is read. Any throw from fetching or reading
        // is printed and reported, and connectionState then starts with no value.
        val bleAdapter by lazy(BluetoothAdapterProvider.instance)
        try {
            connectionState.onNext(bleAdapter.isEnabled)
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorReporter.report(e)
        }
        AppHolder.scope.launch {
            val monitor = BluetoothStateMonitor(AppHolder.context)
            monitor.bluetoothEnabled
                .catch(BatteryCoroutineLambda(monitor, null) as suspend FlowCollector<Boolean>.(Throwable) -> Unit)
                .collect(ForwardingCollector(this@BleConnectionManager, 11))
        }
    }

    fun observeState(): Observable<Boolean> {
        // Drops repeated values, so the seed and a matching first flow value reach subscribers
        // once.
        return connectionState.toObservable().distinctUntilChanged()
    }

    suspend fun connect(device: BluetoothDevice) {
        Logger2.log("Connecting to ${device.name} with address ${device.address}")
        // Reconnect attempts stay paused for the whole connect call.
        bleClient.setPaused(true)
        bleClient.connectDevice(device)
        bleClient.setPaused(false)
    }
}
