/*
 * Two BluetoothUuid constants that share one base and differ only in the digits after C0B0.
 */
package app.uart

import app.ble.BluetoothUuid

class ServiceUuids {
    companion object {
        val uuidC000 = BluetoothUuid("C0B0C000-18EB-499D-B266-2F2910744274")
        val uuidC001 = BluetoothUuid("C0B0C001-18EB-499D-B266-2F2910744274")
    }
}
