/*
 * Defines BluetoothUuid constants that share one base and differ only in the four hex digits after
 * C0B0, which each field name repeats.
 */
package app.uart

import app.ble.BluetoothUuid

class BleUuids {
    companion object {
        /**
         * dfcsRequestUuid below refers to this same uuidA004 object, so code using either name
         * reaches the same characteristic.
         */
        val uuidA000 = BluetoothUuid("C0B0A000-18EB-499D-B266-2F2910744274")
        val uuidA001 = BluetoothUuid("C0B0A001-18EB-499D-B266-2F2910744274")
        val uuidA004 = BluetoothUuid("C0B0A004-18EB-499D-B266-2F2910744274")
        val uuidA005 = BluetoothUuid("C0B0A005-18EB-499D-B266-2F2910744274")
        val uuidA008 = BluetoothUuid("C0B0A008-18EB-499D-B266-2F2910744274")
        val uuidA009 = BluetoothUuid("C0B0A009-18EB-499D-B266-2F2910744274")
        val uuidA00A = BluetoothUuid("C0B0A00A-18EB-499D-B266-2F2910744274")
        val uuidA00B = BluetoothUuid("C0B0A00B-18EB-499D-B266-2F2910744274")

        /** The DFC log characteristic; requestDfcs writes the offset to read from here. */
        val dfcsRequestUuid = uuidA004
    }
}
