/*
 * Holds a bike's MAC address and pin code. Two instances are equal when both fields match, and
 * toString prints both fields, including the pin.
 */
package app.ble.gatt

import app.core2.MacAddress

class DeviceCredentials(
    val macAddress: MacAddress,
    val pinCode: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceCredentials) return false

        if (macAddress != other.macAddress) return false
        if (pinCode != other.pinCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = macAddress.address.hashCode()
        result = 31 * result + pinCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "Device(macAddress=$macAddress, pinCode=$pinCode)"
    }
}
