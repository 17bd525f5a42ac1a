/*
 * Connects the reset service's BLE client to the bike. If the client is already connected, it
 * returns at once. Otherwise it scans for a device matching the bike's MAC address and connects to
 * that device, or to one built from the address. It then pauses before returning.
 */
package bike.reset

import app.ble.BleScanner
import app.core2.MacAddress
import bike.cowboy.app.features.bike.BikeResetViewModel
import bike.cowboy.business.models.Bike
import ble.BleScanOnSubscribe
import app.ble.gatt.BikeBleClient
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.await
import reporting.ErrorReporter

class ResetBikeAction(
    private val viewModel: BikeResetViewModel,
    private val bike: Bike
) {

    suspend operator fun invoke() {
        val bleClient = viewModel.resetServiceLazy.value.bleClient
        if (bleClient.isConnected()) return
        // A scan error, or a scan that completes without a match, is printed, reported and turned
        // into null. The connection attempt still goes ahead.
        val scanResult = try {
            Observable.create(
                BleScanOnSubscribe(15, BleScanner(), listOf(BleScanner.Filter(MacAddress(bike.macAddress))))
            ).firstOrError().await()
        } catch (t: Throwable) {
            t.printStackTrace()
            ErrorReporter.report(t)
            null
        }
        // Without a scan result, the device is built from the bike's MAC address
        val device = scanResult?.device ?: BikeBleClient.deviceFromMac(MacAddress(bike.macAddress))
        viewModel.resetServiceLazy.value.connect(device)
        // The caller resumes only after a fixed 3000 ms pause that follows the connect call.
        delay(3000)
    }

}
