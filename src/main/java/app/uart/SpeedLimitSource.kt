package app.uart

import app.ble.BluetoothUuid
import device.address.RegisterAddress
import io.reactivex.rxjava3.core.Single

/**
 * The bike's UART link: each send goes out as one request and the Single gives its reply.
 */
interface SpeedLimitSource {
    fun send(
        registerAddress: RegisterAddress,
        value: Int,
        simpleResult: Boolean,
        priority: Int,
        verbose: Boolean,
        unscaled: Boolean
    ): Single<*>

    companion object {
        // Nordic UART Service: requests are written to the RX characteristic, replies come as
        // notifications on the TX characteristic.
        val uartServiceUuid = BluetoothUuid("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")
        val writeCharacteristicUuid = BluetoothUuid("6E400002-B5A3-F393-E0A9-E50E24DCCA9E")
        val notifyCharacteristicUuid = BluetoothUuid("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")
    }
}
