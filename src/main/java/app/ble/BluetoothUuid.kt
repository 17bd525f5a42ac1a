/*
 * Wraps a Bluetooth UUID given as a 4- or 8-hex-digit short form or as a full string, placing
 * short forms into the Bluetooth base UUID. For example "ABCD" becomes
 * 0000abcd-0000-1000-8000-00805f9b34fb, with shortCode "abcd" and fullCode "0000abcd".
 */
package app.ble

import java.util.UUID

class BluetoothUuid(val uuidString: String) {
    constructor(uuid: UUID) : this(uuid.toString())

    val uuid: UUID
    val shortCode: String
    val fullCode: String

    init {
        uuid = when (uuidString.length) {
            4 -> {
                UUID.fromString("0000${uuidString}-0000-1000-8000-00805F9B34FB")
            }
            8 -> {
                UUID.fromString("${uuidString}-0000-1000-8000-00805F9B34FB")
            }
            else -> {
                // A malformed string makes UUID.fromString throw IllegalArgumentException.
                UUID.fromString(uuidString)
            }
        }
        shortCode = uuid.toString().substring(4, 8)
        fullCode = uuid.toString().substring(0, 8)
    }

    /**
     * Compares the string as given, not uuid, so "ABCD" and "abcd" are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BluetoothUuid) return false
        if (uuidString != other.uuidString) return false
        return true
    }

    override fun hashCode(): Int {
        return uuidString.hashCode()
    }

    override fun toString(): String {
        return when (uuidString.length) {
            4 -> shortCode
            8 -> fullCode
            else -> uuidString
        }
    }
}
