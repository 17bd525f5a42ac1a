/*
 * Holds a lazily injected BleClient and the UUIDs of the device information service and its
 * software and hardware revision characteristics.
 */
package app.uart

import app.ble.BleClient
import app.ble.BluetoothUuid
import app.core2.AppHolder

class BleServiceLocator {
    val bleClient: Lazy<BleClient> = AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    companion object {
        val deviceInfoService = BluetoothUuid("180A")
        val softwareRevisionCharacteristic = BluetoothUuid("2A28")
        private val hardwareRevisionCharacteristic = BluetoothUuid("2A27")
    }
}
