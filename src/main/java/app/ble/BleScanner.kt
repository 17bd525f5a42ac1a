/*
 * Holds the location manager, Bluetooth adapter and Nordic compat scanner, and defines the
 * callback that turns raw scan results into Result items on an RxJava emitter. The callback
 * forwards a device only when it matches one of its Filters. Scan failures either switch the
 * adapter off or error the stream, depending on the code.
 */
package app.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import app.core2.AppHolder
import app.core2.MacAddress
import android.location.LocationManager
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult as NativeScanResult
import bike.cowboy.bikeconnect.exceptions.BleScannerException
import datastore.isTrue
import reporting.ErrorReporter
import io.reactivex.rxjava3.core.ObservableEmitter
import logging.Logger2

class BleScanner @JvmOverloads constructor(
    val ctx: Context = AppHolder.context
) {
    val locationManager = AppHolder.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val bluetoothAdapter =
        (AppHolder.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    val scanner = BluetoothLeScannerCompat.getScanner()

    /**
     * rssi defaults to -100 only when built without a value; the callback always passes the scan's
     * own rssi.
     */
    data class Result(
        val device: BluetoothDevice,
        val rssi: Int = -100
    )

    class FilteringScanCallback(
        val deviceSubject: ObservableEmitter<Result>,
        val scanFilters: List<Filter>
    ) : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: NativeScanResult) {
            val device = result.device
            // Any one filter is enough, and within a filter either the formatted MAC or the name
            // matching is enough. An empty filter list forwards nothing.
            if (scanFilters.any { val byAddress =
                    it.macAddress?.formatted?.equals(device.address)
                byAddress.isTrue() || it.deviceName?.equals(device.name).isTrue()}) {
                Logger2.log("BLE Scanner Found ${device.address}", "Bluetooth")
                deviceSubject.onNext(Result(device, result.rssi))
            }
        }

        override fun onScanFailed(errorCode: Int) {
            Logger2.log("BLE Scanner error : ${BleScannerException(errorCode)}", "Bluetooth")
            // Registration failure (2) or internal error (3): switch the adapter off instead of failing the stream
            if (errorCode == 2 || errorCode == 3) {
                try {
                    BluetoothAdapter.getDefaultAdapter().disable()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ErrorReporter.report(e)
                }
            } else {
                // tryOnError does not throw when the emitter is already disposed. Codes 2 and 3
                // never reach here, so they leave the stream open.
                deviceSubject.tryOnError(BleScannerException(errorCode))
            }
        }
    }

    /**
     * Either field may be left null; a device can match a filter through whichever field is set.
     */
    data class Filter(
        val macAddress: MacAddress? = null,
        val deviceName: String? = null
    )
}
